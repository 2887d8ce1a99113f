// Stand-in for the bindings runtime that the generated files import: the receiver under a proxy,
// which writes its messages on a pipe end and hands each reply to the responder of its request.
package org.chromium.mojo.bindings;

import java.util.HashMap;
import java.util.Map;

import org.chromium.mojo.system.MessagePipeHandle;

class Router implements MessageReceiverWithResponder {
    private final MessagePipeHandle mEnd;
    private final Map<Long, MessageReceiver> mResponders = new HashMap<>();
    private long mNextRequestId = 1;

    Router(MessagePipeHandle end) {
        mEnd = end;
        end.bind(this::acceptReply);
    }

    MessagePipeHandle getEnd() {
        return mEnd;
    }

    @Override
    public boolean accept(Message message) {
        mEnd.writeMessage(message);
        return true;
    }

    /**
     * Gives the request a fresh id, under which the reply finds responder.
     */
    @Override
    public boolean acceptWithResponder(Message message, MessageReceiver responder) {
        long requestId = mNextRequestId++;
        message.getData().putLong(MessageHeader.REQUEST_ID_OFFSET, requestId);
        mResponders.put(requestId, responder);
        mEnd.writeMessage(message);
        return true;
    }

    private boolean acceptReply(Message message) {
        MessageHeader header = message.asServiceMessage().getHeader();
        if (!header.hasFlag(MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
            return false;
        }
        MessageReceiver responder = mResponders.remove(header.getRequestId());
        return responder != null && responder.accept(message);
    }
}
