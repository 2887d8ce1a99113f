/*
 * Carries a single request-and-reply call, resolveMojoName, across a Mojo message pipe. On the
 * calling side, Proxy wraps the name in a params struct and serializes it under ordinal 0 with the
 * expects-response flag. It also registers a ForwardToCallback receiver that later decodes the
 * reply and invokes the caller's callback. On the serving side, Stub checks the header, decodes
 * the params and calls the implementation with a ProxyToResponder, which serializes the result
 * back under the same ordinal and the original request id. MANAGER ties these together and is also
 * passed to the interface control-message helpers.
 */
package org.chromium.mojom.shell.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceControlMessagesHelper;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.bindings.SideEffectFreeCloseable;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

class ShellResolver_Internal {


    /**
     * Describes the interface to the bindings: the qualified name and version 0 it reports, and
     * factories for the client-side Proxy, the server-side Stub and typed arrays; the Stub's
     * control-message handling passes it along as well.
     */
    public static final Interface.Manager<ShellResolver, ShellResolver.Proxy> MANAGER = new Interface.Manager<ShellResolver, ShellResolver.Proxy>() {

        @Override
        public String getName() {
            return "shell::mojom::ShellResolver";
        }

        @Override
        public int getVersion() {
            return 0;
        }

        @Override
        public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        @Override
        public Stub buildStub(Core core, ShellResolver impl) {
            return new Stub(core, impl);
        }

        @Override
        public ShellResolver[] buildArray(int size) {
            return new ShellResolver[size];
        }
    };

    /**
     * Message type shared by the outgoing request, the Stub's dispatch, the reply header and the
     * reply check in ForwardToCallback, so every one of these must agree on it.
     */
    private static final int RESOLVE_MOJO_NAME_ORDINAL = 0;

    static final class Proxy extends Interface.AbstractProxy implements ShellResolver.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }


        /**
         * Returns as soon as the message is handed off; the callback fires only later, once the
         * reply passes ForwardToCallback's header check and decodes.
         */
        @Override
        public void resolveMojoName(String mojoName, ShellResolver.ResolveMojoNameResponse callback) {
            ShellResolverResolveMojoNameParams _message = new ShellResolverResolveMojoNameParams();
            _message.mojoName = mojoName;

            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(
                                    RESOLVE_MOJO_NAME_ORDINAL,
                                    MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG,
                                    0)),
                    new ShellResolverResolveMojoNameResponseParamsForwardToCallback(callback));
        }

    }

    static final class Stub extends Interface.Stub<ShellResolver> {

        Stub(Core core, ShellResolver impl) {
            super(core, impl);
        }


        /**
         * Handles only messages without flags, and the only type accepted is the -2 control
         * message; resolveMojoName always expects a response, so it is dispatched in
         * acceptWithResponder instead and gets false here.
         */
        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch(header.getType()) {

                    // Interface control message: run or close pipe.
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(MANAGER, messageWithHeader);

                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // A malformed payload is logged to standard error and reported as not handled
                // rather than rethrown.
                System.err.println(e.toString());
                return false;
            }
        }


        /**
         * Requires the expects-response flag and dispatches the -1 control run message and
         * resolveMojoName; any other type, or a header with different flags, yields false.
         */
        @Override
        public boolean acceptWithResponder(Message message, final MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                boolean result = false;
                switch(header.getType()) {

                    // Interface control message: run.
                    case -1:
                        result = InterfaceControlMessagesHelper.handleRun(getCore(), MANAGER, messageWithHeader, receiver);
                        break;

                    // The reply is not produced here: the implementation gets a responder holding
                    // the core, the reply receiver and this request's id, and may call it later,
                    // so true only means the request was dispatched.
                    case RESOLVE_MOJO_NAME_ORDINAL: {

                        ShellResolverResolveMojoNameParams data =
                                ShellResolverResolveMojoNameParams.deserialize(
                                        messageWithHeader.getPayload());

                        getImpl().resolveMojoName(
                                data.mojoName, 
                                new ShellResolverResolveMojoNameResponseParamsProxyToResponder(
                                        getCore(), receiver, header.getRequestId()));
                        return true;
                    }

                    default:
                        return false;
                }
                return result;
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }

    }


    /**
     * Request payload laid out as an 8-byte data header followed by one 8-byte slot at offset 8
     * for the string pointer, giving STRUCT_SIZE 16; VERSION_ARRAY lists only version 0, and
     * decoding checks incoming headers against it.
     */
    static final class ShellResolverResolveMojoNameParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public String mojoName;

        private ShellResolverResolveMojoNameParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ShellResolverResolveMojoNameParams() {
            this(0);
        }

        public static ShellResolverResolveMojoNameParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Returns null for a null decoder; otherwise the decoded version is kept on the result,
         * the version check admits mojoName from version 0 up, and the false argument marks the
         * string as non-nullable.
         */
        public static ShellResolverResolveMojoNameParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            ShellResolverResolveMojoNameParams result =
                    new ShellResolverResolveMojoNameParams(mainDataHeader.elementsOrVersion);


            if (mainDataHeader.elementsOrVersion >= 0) {
                result.mojoName = decoder.readString(8, false);
            }

            return result;
        }

        /**
         * Writes mojoName into offset 8 of the body, with the same offset and non-nullable flag
         * that decode reads, so the two must change together.
         */
        @Override
        protected final void encode(Encoder encoder) {


            Encoder dataEncoder = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);


            dataEncoder.encode(this.mojoName, 8, false);
        }

        /**
         * Two instances are equal only when they have the exact same class and their mojoName
         * values match under BindingsHelper.equals; hashCode mixes in those same two inputs, so
         * equal objects hash alike.
         */
        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null) {
                return false;
            }
            if (getClass() != object.getClass()) {
                return false;
            }
            ShellResolverResolveMojoNameParams other = (ShellResolverResolveMojoNameParams) object;
            if (!BindingsHelper.equals(this.mojoName, other.mojoName)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + getClass().hashCode();

            result = prime * result + BindingsHelper.hashCode(this.mojoName);
            return result;
        }
    }





    /**
     * Reply payload with the same 16-byte layout as the request, except that the slot at offset 8
     * points to a nested ResolveResult struct.
     */
    static final class ShellResolverResolveMojoNameResponseParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public ResolveResult result;

        private ShellResolverResolveMojoNameResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ShellResolverResolveMojoNameResponseParams() {
            this(0);
        }

        public static ShellResolverResolveMojoNameResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Follows the non-nullable pointer at offset 8 and decodes the nested ResolveResult from
         * where it points.
         */
        public static ShellResolverResolveMojoNameResponseParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            ShellResolverResolveMojoNameResponseParams result =
                    new ShellResolverResolveMojoNameResponseParams(mainDataHeader.elementsOrVersion);


            if (mainDataHeader.elementsOrVersion >= 0) {

                result.result = ResolveResult.decode(decoder.readPointer(8, false));
            }

            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {


            Encoder dataEncoder = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);


            dataEncoder.encode(this.result, 8, false);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null) {
                return false;
            }
            if (getClass() != object.getClass()) {
                return false;
            }
            ShellResolverResolveMojoNameResponseParams other = (ShellResolverResolveMojoNameResponseParams) object;
            if (!BindingsHelper.equals(this.result, other.result)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + getClass().hashCode();

            result = prime * result + BindingsHelper.hashCode(this.result);
            return result;
        }
    }


    /**
     * Client-side receiver for the reply, registered by Proxy.resolveMojoName together with the
     * request.
     */
    static class ShellResolverResolveMojoNameResponseParamsForwardToCallback
            extends SideEffectFreeCloseable
            implements MessageReceiver {

        private final ShellResolver.ResolveMojoNameResponse mCallback;

        ShellResolverResolveMojoNameResponseParamsForwardToCallback(ShellResolver.ResolveMojoNameResponse callback) {
            this.mCallback = callback;
        }

        /**
         * Accepts only a message of type RESOLVE_MOJO_NAME_ORDINAL that carries the response flag,
         * then passes the decoded result to the callback; unlike in the Stub, a decoding failure
         * is not logged and simply yields false without calling the callback.
         */
        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                if (!header.validateHeader(RESOLVE_MOJO_NAME_ORDINAL,
                        MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                ShellResolverResolveMojoNameResponseParams response =
                        ShellResolverResolveMojoNameResponseParams.deserialize(
                                messageWithHeader.getPayload());
                mCallback.call(response.result);
                return true;

            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Server-side callback given to the implementation; it keeps the core, the receiver and the id
     * of the request it answers.
     */
    static class ShellResolverResolveMojoNameResponseParamsProxyToResponder
            implements ShellResolver.ResolveMojoNameResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        ShellResolverResolveMojoNameResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }


        /**
         * Serializes the result under the same ordinal with the response flag and echoes the saved
         * request id, which lets the reply pass ForwardToCallback's header check on the calling
         * side.
         */
        @Override
        public void call(ResolveResult result) {
            ShellResolverResolveMojoNameResponseParams _response = new ShellResolverResolveMojoNameResponseParams();
            _response.result = result;
            mMessageReceiver.accept(_response.serializeWithHeader(mCore,
                    new MessageHeader(
                            RESOLVE_MOJO_NAME_ORDINAL,
                            MessageHeader.MESSAGE_IS_RESPONSE_FLAG,
                            mRequestId)));
        }
    }
}
