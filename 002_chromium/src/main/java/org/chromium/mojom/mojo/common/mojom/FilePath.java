/*
 * Moves a single path string between a Java object and its mojo wire form. decode validates the
 * header against VERSION_ARRAY and reads the string through the pointer slot at offset 8; encode
 * writes a 16-byte block headed by DEFAULT_STRUCT_INFO with the string behind it. deserialize
 * applies decode to a whole Message, while equals and hashCode depend only on the class and path.
 */
package org.chromium.mojom.mojo.common.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

/**
 * File path struct: the path as a string.
 */
public final class FilePath extends Struct {

    /**
     * Eight-byte data header plus one eight-byte slot holding the path pointer at offset 8.
     */
    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE,
            0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public String path;

    private FilePath(int version) {
        super(STRUCT_SIZE, version);
    }

    public FilePath() {
        this(0);
    }

    public static FilePath deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static FilePath decode(Decoder decoder0) {
        // A null decoder yields null instead of failing on the header read.
        if (decoder0 == null) {
            return null;
        }
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        FilePath result = new FilePath(mainDataHeader.elementsOrVersion);
        // Version 0 already carries path, so every validated header reads it.
        if (mainDataHeader.elementsOrVersion >= 0) {

            result.path = decoder0.readString(8, false);
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        // The header written is always version 0, size 16, whatever version this object was
        // decoded with.
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        // Non-nullable here, so path must be set before encoding.
        encoder0.encode(this.path, 8, false);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null) {
            return false;
        }

        // getClass and instanceof agree here because the class is final.
        if (getClass() != object.getClass()) {
            return false;
        }
        FilePath other = (FilePath) object;
        if (!BindingsHelper.equals(this.path, other.path)) {
            return false;
        }
        return true;
    }

    @Override
    public  int hashCode() {
        int prime = 31;
        int result = 1;
        result = prime * result + getClass().hashCode();
        // Example: the sum ends as 961 + 31 * classHash + pathHash.
        result = prime * result + BindingsHelper.hashCode(this.path);
        return result;
    }
}
