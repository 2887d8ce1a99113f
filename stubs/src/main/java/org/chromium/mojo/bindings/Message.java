// Stand-in for the bindings runtime that the generated files import: the bytes of a message,
// little-endian, and the pipe ends that it carries.
package org.chromium.mojo.bindings;

import java.nio.ByteBuffer;
import java.util.List;

import org.chromium.mojo.system.MessagePipeHandle;

public class Message {
    private final ByteBuffer mData;
    private final List<MessagePipeHandle> mHandles;

    Message(ByteBuffer data, List<MessagePipeHandle> handles) {
        mData = data;
        mHandles = handles;
    }

    ByteBuffer getData() {
        return mData;
    }

    List<MessagePipeHandle> getHandles() {
        return mHandles;
    }

    /**
     * Reads the message header anew; throws DeserializationException where there is none.
     */
    public ServiceMessage asServiceMessage() {
        return new ServiceMessage(this);
    }
}
