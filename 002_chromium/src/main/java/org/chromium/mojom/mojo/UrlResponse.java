/*
 * Carries one string, url, to and from the mojo wire form. decode checks the struct header against
 * VERSION_ARRAY and then follows the pointer at offset 8 to the string; encode claims a 16-byte
 * block under DEFAULT_STRUCT_INFO and writes the string through that same slot. deserialize runs
 * decode over a whole Message, and equals and hashCode compare by class and url.
 */
package org.chromium.mojom.mojo;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

/**
 * URL response struct: the URL that was answered.
 */
public final class UrlResponse extends Struct {

    /**
     * Eight-byte data header plus one eight-byte slot holding the url pointer at offset 8.
     */
    private static final int STRUCT_SIZE = 16;
    /**
     * A single known version, 0 at 16 bytes, which as the last entry is also the newest the header
     * check compares against.
     */
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE,
            0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public String url;

    private UrlResponse(int version) {
        super(STRUCT_SIZE, version);
    }

    public UrlResponse() {
        this(0);
    }

    public static UrlResponse deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static UrlResponse decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        // The header's version goes to Struct, so a decoded struct keeps the version it arrived
        // with.
        UrlResponse result = new UrlResponse(mainDataHeader.elementsOrVersion);
        // Version 0 already carries url, so every validated header reads it.
        if (mainDataHeader.elementsOrVersion >= 0) {

            // false makes a null pointer an error rather than a null url.
            result.url = decoder0.readString(8, false);
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        // Non-nullable here, so url must be set before encoding.
        encoder0.encode(this.url, 8, false);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null) {
            return false;
        }

        if (getClass() != object.getClass()) {
            return false;
        }
        UrlResponse other = (UrlResponse) object;
        if (!BindingsHelper.equals(this.url, other.url)) {
            return false;
        }
        return true;
    }

    @Override
    public  int hashCode() {
        int prime = 31;
        int result = 1;
        // With the class folded in first, the result is 961 + 31 * classHash + urlHash, wrapping
        // on int overflow.
        result = prime * result + getClass().hashCode();
        result = prime * result + BindingsHelper.hashCode(this.url);
        return result;
    }
}
