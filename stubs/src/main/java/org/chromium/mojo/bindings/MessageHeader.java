// Stand-in for the bindings runtime that the generated files import: the header in front of each
// message, a 24-byte struct of the type (the method's ordinal) at 8, the flags at 12 and the
// request id at 16.
package org.chromium.mojo.bindings;

public class MessageHeader {
    public static final int NO_FLAG = 0;
    public static final int MESSAGE_EXPECTS_RESPONSE_FLAG = 1;
    public static final int MESSAGE_IS_RESPONSE_FLAG = 2;

    static final int SIZE = 24;
    static final int REQUEST_ID_OFFSET = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(SIZE, 0)};

    private final int mType;
    private final int mFlags;
    private final long mRequestId;

    public MessageHeader(int type) {
        this(type, NO_FLAG, 0);
    }

    public MessageHeader(int type, int flags, long requestId) {
        mType = type;
        mFlags = flags;
        mRequestId = requestId;
    }

    MessageHeader(Message message) {
        Decoder decoder = new Decoder(message);
        decoder.readAndValidateDataHeader(VERSION_ARRAY);
        mType = decoder.readInt(8);
        mFlags = decoder.readInt(12);
        mRequestId = decoder.readLong(REQUEST_ID_OFFSET);
    }

    public int getType() {
        return mType;
    }

    public long getRequestId() {
        return mRequestId;
    }

    boolean hasFlag(int flag) {
        return (mFlags & flag) == flag;
    }

    public boolean validateHeader(int expectedFlags) {
        return mFlags == expectedFlags;
    }

    public boolean validateHeader(int expectedType, int expectedFlags) {
        return mType == expectedType && validateHeader(expectedFlags);
    }

    void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(VERSION_ARRAY[0]);
        encoder0.encode(mType, 8);
        encoder0.encode(mFlags, 12);
        encoder0.encode(mRequestId, REQUEST_ID_OFFSET);
    }
}
