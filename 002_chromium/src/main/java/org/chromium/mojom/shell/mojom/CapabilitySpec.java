/*
 * Mojo struct whose wire form is the 8-byte header and nothing else. deserialize wraps the message
 * in a Decoder, and decode checks the header against version 0 before building an instance tagged
 * with the version it read. encode writes only that header. With no field, equality and hash
 * depend only on the class.
 */
package org.chromium.mojom.shell.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

/**
 * Capability spec struct: on the wire, the header alone.
 */
public final class CapabilitySpec extends Struct {

    /**
     * The eight-byte data header and no field.
     */
    private static final int STRUCT_SIZE = 8;
    /**
     * Version 0 is the only layout offered to header validation, and it is the one encode writes.
     */
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE,
            0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    private CapabilitySpec(int version) {
        super(STRUCT_SIZE, version);
    }

    public CapabilitySpec() {
        this(0);
    }

    public static CapabilitySpec deserialize(Message message) {
        return decode(new Decoder(message));
    }

    public static CapabilitySpec decode(Decoder decoder0) {
        // A null decoder yields null instead of throwing.
        if (decoder0 == null) {
            return null;
        }
        DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
        return new CapabilitySpec(mainDataHeader.elementsOrVersion);
    }

    @Override
    protected final void encode(Encoder encoder) {
        // Called only for its effect of writing the header; there is no field to place after it.
        encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null) {
            return false;
        }
        // Any two instances of this class are equal, whatever version they were decoded with.
        return getClass() == object.getClass();
    }

    @Override
    public  int hashCode() {
        return getClass().hashCode();
    }
}
