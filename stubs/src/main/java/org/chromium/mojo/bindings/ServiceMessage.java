// Stand-in for the bindings runtime that the generated files import: a message read as its
// header and the struct after it.
package org.chromium.mojo.bindings;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ServiceMessage extends Message {
    private final MessageHeader mHeader;

    ServiceMessage(Message message) {
        super(message.getData(), message.getHandles());
        mHeader = new MessageHeader(message);
    }

    public MessageHeader getHeader() {
        return mHeader;
    }

    /**
     * The struct after the header, sharing this message's handles.
     */
    public Message getPayload() {
        ByteBuffer data = getData().duplicate();
        data.position(MessageHeader.SIZE);
        return new Message(data.slice().order(ByteOrder.LITTLE_ENDIAN), getHandles());
    }
}
