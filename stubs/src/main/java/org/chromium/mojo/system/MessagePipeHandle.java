// Stand-in for the system layer that the generated files' runtime rests on: one end of an
// in-process message pipe. What is written on one end goes at once, in the same thread, to what
// is bound to the other; until something is bound there, it waits.
package org.chromium.mojo.system;

import java.util.ArrayList;
import java.util.List;

import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageReceiver;

public class MessagePipeHandle {
    private final Core mCore;
    private final List<Message> mPending = new ArrayList<>();
    private MessagePipeHandle mPeer;
    private MessageReceiver mReceiver;

    MessagePipeHandle(Core core) {
        mCore = core;
    }

    static void join(MessagePipeHandle a, MessagePipeHandle b) {
        a.mPeer = b;
        b.mPeer = a;
    }

    public Core getCore() {
        return mCore;
    }

    /**
     * Hands what arrives on this end, and what has waited for it, to receiver.
     */
    public void bind(MessageReceiver receiver) {
        mReceiver = receiver;
        List<Message> pending = new ArrayList<>(mPending);
        mPending.clear();
        pending.forEach(receiver::accept);
    }

    public void writeMessage(Message message) {
        MessagePipeHandle peer = mPeer;
        if (peer.mReceiver == null) {
            peer.mPending.add(message);
        } else {
            peer.mReceiver.accept(message);
        }
    }
}
