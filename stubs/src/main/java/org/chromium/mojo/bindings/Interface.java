// Stand-in for the bindings runtime that the generated files import: the base of every interface,
// with its Manager, which builds proxies and stubs and joins them to pipe ends.
package org.chromium.mojo.bindings;

import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.MessagePipeHandle;

public interface Interface {

    interface Proxy extends Interface {
    }

    /**
     * The base of each generated Proxy, which writes its calls to the receiver given here. It is
     * its own proxy handler.
     */
    abstract class AbstractProxy implements Proxy {
        private final Core mCore;
        private final MessageReceiverWithResponder mMessageReceiver;

        protected AbstractProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            mCore = core;
            mMessageReceiver = messageReceiver;
        }

        public AbstractProxy getProxyHandler() {
            return this;
        }

        public Core getCore() {
            return mCore;
        }

        public MessageReceiverWithResponder getMessageReceiver() {
            return mMessageReceiver;
        }
    }

    /**
     * The base of each generated Stub, which decodes messages into calls on the implementation.
     */
    abstract class Stub<I extends Interface> implements MessageReceiverWithResponder {
        private final Core mCore;
        private final I mImpl;

        public Stub(Core core, I impl) {
            mCore = core;
            mImpl = impl;
        }

        protected Core getCore() {
            return mCore;
        }

        protected I getImpl() {
            return mImpl;
        }
    }

    abstract class Manager<I extends Interface, P extends Proxy> {
        public abstract String getName();

        public abstract int getVersion();

        public abstract P buildProxy(Core core, MessageReceiverWithResponder messageReceiver);

        public abstract Stub<I> buildStub(Core core, I impl);

        public abstract I[] buildArray(int size);

        /**
         * Hands each message that arrives on end to a Stub of impl: one that expects a response
         * with a responder that writes the reply back on end, any other without.
         */
        public void bind(I impl, MessagePipeHandle end) {
            Stub<I> stub = buildStub(end.getCore(), impl);
            MessageReceiver responder = reply -> {
                end.writeMessage(reply);
                return true;
            };
            end.bind(message -> message.asServiceMessage().getHeader()
                    .hasFlag(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)
                    ? stub.acceptWithResponder(message, responder) : stub.accept(message));
        }

        public P attachProxy(MessagePipeHandle end) {
            return buildProxy(end.getCore(), new Router(end));
        }
    }
}
