// Stand-in for the bindings runtime that the generated files import: writes a message, each
// struct, string and array at the end of what is written so far, padded to 8, with 8-byte
// pointers (the offset from the pointer's own slot, 0 for null) and handles as 4-byte indices
// into the message's handle list (-1 for none).
package org.chromium.mojo.bindings;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.MessagePipeHandle;

public class Encoder {
    private static final int POINTER_SIZE = 8;

    /**
     * What every Encoder of one message shares.
     */
    private static class State {
        final Core core;
        final List<MessagePipeHandle> handles = new ArrayList<>();
        ByteBuffer buffer = ByteBuffer.allocate(1024).order(ByteOrder.LITTLE_ENDIAN);
        int dataEnd;

        State(Core core) {
            this.core = core;
        }

        /**
         * Claims size bytes, padded to 8, at the end; returns where they start.
         */
        int claim(int size) {
            int start = dataEnd;
            dataEnd += (size + 7) & ~7;
            if (dataEnd > buffer.capacity()) {
                ByteBuffer larger = ByteBuffer.allocate(Math.max(dataEnd, 2 * buffer.capacity()))
                        .order(ByteOrder.LITTLE_ENDIAN);
                larger.put(buffer.array(), 0, start);
                buffer = larger;
            }
            return start;
        }
    }

    private final State mState;
    private final int mBaseOffset;

    Encoder(Core core) {
        this(new State(core), 0);
    }

    private Encoder(State state, int baseOffset) {
        mState = state;
        mBaseOffset = baseOffset;
    }

    Message getMessage() {
        ByteBuffer data = ByteBuffer.wrap(mState.buffer.array(), 0, mState.dataEnd).slice()
                .order(ByteOrder.LITTLE_ENDIAN);
        return new Message(data, mState.handles);
    }

    /**
     * Claims a struct or an array with this header at the end, and returns an Encoder on it.
     */
    public Encoder getEncoderAtDataOffset(DataHeader dataHeader) {
        Encoder encoder = new Encoder(mState, mState.claim(dataHeader.size));
        encoder.encode(dataHeader.size, 0);
        encoder.encode(dataHeader.elementsOrVersion, 4);
        return encoder;
    }

    public void encode(int v, int offset) {
        mState.buffer.putInt(mBaseOffset + offset, v);
    }

    void encode(long v, int offset) {
        mState.buffer.putLong(mBaseOffset + offset, v);
    }

    public void encode(String v, int offset, boolean nullable) {
        if (v == null) {
            encodeNullPointer(offset, nullable);
            return;
        }
        byte[] bytes = v.getBytes(StandardCharsets.UTF_8);
        encodePointerToNextUnclaimedData(offset);
        Encoder array = getEncoderAtDataOffset(new DataHeader(8 + bytes.length, bytes.length));
        mState.buffer.put(array.mBaseOffset + 8, bytes);
    }

    public void encode(Struct v, int offset, boolean nullable) {
        if (v == null) {
            encodeNullPointer(offset, nullable);
            return;
        }
        encodePointerToNextUnclaimedData(offset);
        v.encode(this);
    }

    public void encodeNullPointer(int offset, boolean nullable) {
        encode(0L, offset);
    }

    /**
     * Points the slot at offset to a new array of length pointers, and returns an Encoder on it.
     */
    public Encoder encodePointerArray(int length, int offset, int expectedLength) {
        encodePointerToNextUnclaimedData(offset);
        return getEncoderAtDataOffset(new DataHeader(8 + POINTER_SIZE * length, length));
    }

    public void encode(InterfaceRequest<?> v, int offset, boolean nullable) {
        encodeHandle(v == null ? null : v.passHandle(), offset);
    }

    /**
     * A proxy sends its own end of the pipe; an implementation is bound to a new pipe, whose other
     * end is sent. The interface's version follows the handle.
     */
    public <I extends Interface> void encode(I v, int offset, boolean nullable,
            Interface.Manager<I, ?> manager) {
        MessagePipeHandle end = null;
        if (v instanceof Interface.AbstractProxy) {
            end = ((Router) ((Interface.AbstractProxy) v).getMessageReceiver()).getEnd();
        } else if (v != null) {
            MessagePipeHandle[] pipe = mState.core.createMessagePipe();
            manager.bind(v, pipe[0]);
            end = pipe[1];
        }
        encodeHandle(end, offset);
        encode(v == null ? 0 : manager.getVersion(), offset + 4);
    }

    private void encodeHandle(MessagePipeHandle handle, int offset) {
        if (handle == null) {
            encode(-1, offset);
            return;
        }
        mState.handles.add(handle);
        encode(mState.handles.size() - 1, offset);
    }

    private void encodePointerToNextUnclaimedData(int offset) {
        encode((long) mState.dataEnd - (mBaseOffset + offset), offset);
    }
}
