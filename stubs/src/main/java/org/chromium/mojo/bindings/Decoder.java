// Stand-in for the bindings runtime that the generated files import: reads what the Encoder
// writes, and throws DeserializationException where the message does not hold what the caller
// expects.
package org.chromium.mojo.bindings;

import java.nio.charset.StandardCharsets;

import org.chromium.mojo.system.MessagePipeHandle;

public class Decoder {
    private static final int POINTER_SIZE = 8;

    private final Message mMessage;
    private final int mBaseOffset;

    public Decoder(Message message) {
        this(message, 0);
    }

    private Decoder(Message message, int baseOffset) {
        mMessage = message;
        mBaseOffset = baseOffset;
    }

    /**
     * A known version needs its exact size; a newer one at least the newest known size.
     */
    public DataHeader readAndValidateDataHeader(DataHeader[] versionArray) {
        DataHeader header = readDataHeader();
        DataHeader newest = versionArray[versionArray.length - 1];
        if (header.elementsOrVersion > newest.elementsOrVersion) {
            if (header.size >= newest.size) {
                return header;
            }
        } else {
            for (DataHeader known : versionArray) {
                if (known.elementsOrVersion == header.elementsOrVersion && known.size == header.size) {
                    return header;
                }
            }
        }
        throw new DeserializationException("Struct header fits no known version: size "
                + header.size + ", version " + header.elementsOrVersion);
    }

    public DataHeader readDataHeaderForPointerArray(int expectedLength) {
        return readArrayHeader(POINTER_SIZE, expectedLength);
    }

    public int readInt(int offset) {
        checkBounds(offset, 4);
        return mMessage.getData().getInt(mBaseOffset + offset);
    }

    long readLong(int offset) {
        checkBounds(offset, 8);
        return mMessage.getData().getLong(mBaseOffset + offset);
    }

    /**
     * A Decoder on what the pointer at offset points to, or null for a null pointer where that is
     * allowed.
     */
    public Decoder readPointer(int offset, boolean nullable) {
        long pointer = readLong(offset);
        if (pointer == 0) {
            if (nullable) {
                return null;
            }
            throw new DeserializationException("Null pointer at " + offset + " is not nullable");
        }
        long target = mBaseOffset + offset + pointer;
        if (pointer < 0 || target > mMessage.getData().limit() - 8) {
            throw new DeserializationException("Pointer at " + offset + " points outside the message");
        }
        return new Decoder(mMessage, (int) target);
    }

    public String readString(int offset, boolean nullable) {
        Decoder decoder = readPointer(offset, nullable);
        if (decoder == null) {
            return null;
        }
        DataHeader header = decoder.readArrayHeader(1, -1);
        byte[] bytes = new byte[header.elementsOrVersion];
        mMessage.getData().get(decoder.mBaseOffset + 8, bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public <I extends Interface, P extends Interface.Proxy> P readServiceInterface(int offset,
            boolean nullable, Interface.Manager<I, P> manager) {
        MessagePipeHandle handle = readHandle(offset, nullable);
        return handle == null ? null : manager.attachProxy(handle);
    }

    public <I extends Interface> InterfaceRequest<I> readInterfaceRequest(int offset,
            boolean nullable) {
        MessagePipeHandle handle = readHandle(offset, nullable);
        return handle == null ? null : new InterfaceRequest<I>(handle);
    }

    /**
     * Unlike the real bindings Decoder, this stub does not mark handles as taken, so the same
     * index can be read twice or out of order.
     */
    private MessagePipeHandle readHandle(int offset, boolean nullable) {
        int index = readInt(offset);
        if (index == -1 && nullable) {
            return null;
        }
        if (index < 0 || index >= mMessage.getHandles().size()) {
            throw new DeserializationException("No handle " + index + " at " + offset);
        }
        return mMessage.getHandles().get(index);
    }

    /**
     * Unlike the real bindings Decoder, this stub keeps no record of memory already read, so it
     * does not reject blocks that start off 8-byte alignment, that overlap, or that lie before
     * data read earlier.
     */
    private DataHeader readDataHeader() {
        int size = readInt(0);
        int elementsOrVersion = readInt(4);
        if (size < 8) {
            throw new DeserializationException("Data header size " + size + " is below 8");
        }
        checkBounds(0, size);
        return new DataHeader(size, elementsOrVersion);
    }

    private DataHeader readArrayHeader(int elementSize, int expectedLength) {
        DataHeader header = readDataHeader();
        if (header.size != 8L + (long) elementSize * header.elementsOrVersion) {
            throw new DeserializationException("Array size " + header.size + " does not hold "
                    + header.elementsOrVersion + " elements");
        }
        if (expectedLength != -1 && header.elementsOrVersion != expectedLength) {
            throw new DeserializationException("Array of " + header.elementsOrVersion
                    + " elements where " + expectedLength + " are expected");
        }
        return header;
    }

    private void checkBounds(int offset, int size) {
        if (offset < 0 || (long) mBaseOffset + offset + size > mMessage.getData().limit()) {
            throw new DeserializationException("Read past the end of the message");
        }
    }
}
