/*
 * Carries LocalTrustTokenFulfiller's single call, fulfillTrustTokenIssuance, across a Mojo message
 * pipe. On the calling side, the proxy wraps the request in a params struct and sends it under
 * ordinal 0 with the expects-response flag. It registers a forwarder that decodes the matching
 * reply and hands the answer to the caller's callback. On the serving side, the stub validates the
 * header, decodes the params, and calls the implementation with a responder. That responder
 * serializes the answer back under ordinal 0 with the response flag and the original request id.
 * Both params structs share one layout: an 8-byte header and one non-nullable pointer at offset 8.
 */
package org.chromium.content.mojom;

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
import org.chromium.network.mojom.FulfillTrustTokenIssuanceAnswer;
import org.chromium.network.mojom.FulfillTrustTokenIssuanceRequest;

class LocalTrustTokenFulfiller_Internal {


    /**
     * Ties the interface name and version 0 to the Proxy and Stub factories below; the stub also
     * passes it to the control-message handlers.
     */
    public static final Interface.Manager<LocalTrustTokenFulfiller, LocalTrustTokenFulfiller.Proxy> MANAGER = new Interface.Manager<LocalTrustTokenFulfiller, LocalTrustTokenFulfiller.Proxy>() {

        @Override
        public String getName() {
            return "content.mojom.LocalTrustTokenFulfiller";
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
        public Stub buildStub(Core core, LocalTrustTokenFulfiller impl) {
            return new Stub(core, impl);
        }

        @Override
        public LocalTrustTokenFulfiller[] buildArray(int size) {
            return new LocalTrustTokenFulfiller[size];
        }
    };

    /**
     * The only method ordinal; proxy, stub, forwarder and responder must all use it for a request
     * and its reply to match.
     */
    private static final int FULFILL_TRUST_TOKEN_ISSUANCE_ORDINAL = 0;

    static final class Proxy extends Interface.AbstractProxy implements LocalTrustTokenFulfiller.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }


        @Override
        public void fulfillTrustTokenIssuance(FulfillTrustTokenIssuanceRequest request, LocalTrustTokenFulfiller.FulfillTrustTokenIssuance_Response callback) {
            // A fresh params struct per call, holding the request as the only field.
            LocalTrustTokenFulfillerFulfillTrustTokenIssuanceParams _message = new LocalTrustTokenFulfillerFulfillTrustTokenIssuanceParams();
            _message.request = request;

            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(
                                    FULFILL_TRUST_TOKEN_ISSUANCE_ORDINAL,
                                    MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG,
                                    0)),
                    new LocalTrustTokenFulfillerFulfillTrustTokenIssuanceResponseParamsForwardToCallback(callback));
        }

    }

    /**
     * Dispatches incoming messages to the implementation held by the base stub.
     */
    static final class Stub extends Interface.Stub<LocalTrustTokenFulfiller> {

        Stub(Core core, LocalTrustTokenFulfiller impl) {
            super(core, impl);
        }


        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // No one-way method exists, so accept handles only the run-or-close-pipe control
                // message.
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
                System.err.println(e.toString());
                return false;
            }
        }


        @Override
        public boolean acceptWithResponder(Message message, final MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // The one method expects a reply, so this path requires the expects-response flag;
                // a message without it is refused before dispatch.
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch(header.getType()) {

                    // Interface control message: run.
                    case -1:
                        return InterfaceControlMessagesHelper.handleRun(getCore(), MANAGER, messageWithHeader, receiver);

                    case FULFILL_TRUST_TOKEN_ISSUANCE_ORDINAL: {

                        // A malformed payload throws DeserializationException, caught below, so
                        // the implementation is never called with it.
                        LocalTrustTokenFulfillerFulfillTrustTokenIssuanceParams data =
                                LocalTrustTokenFulfillerFulfillTrustTokenIssuanceParams.deserialize(
                                        messageWithHeader.getPayload());

                        // The responder captures the core, receiver and this request's id, so
                        // whenever the implementation answers, the reply is addressed to this
                        // call.
                        getImpl().fulfillTrustTokenIssuance(
                                data.request,
                                new LocalTrustTokenFulfillerFulfillTrustTokenIssuanceResponseParamsProxyToResponder(
                                        getCore(), receiver, header.getRequestId()));
                        // true only means the message was taken; the reply goes out whenever the
                        // implementation invokes the responder.
                        return true;
                    }

                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }

    }


    /**
     * Request params: the wire wrapper around the single request argument.
     */
    static final class LocalTrustTokenFulfillerFulfillTrustTokenIssuanceParams extends Struct {

        /**
         * The 8-byte data header plus one pointer at offset 8 to the request struct.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public FulfillTrustTokenIssuanceRequest request;

        private LocalTrustTokenFulfillerFulfillTrustTokenIssuanceParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public LocalTrustTokenFulfillerFulfillTrustTokenIssuanceParams() {
            this(0);
        }

        public static LocalTrustTokenFulfillerFulfillTrustTokenIssuanceParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static LocalTrustTokenFulfillerFulfillTrustTokenIssuanceParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            // Throws DeserializationException when the header does not pass validation against
            // VERSION_ARRAY.
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            LocalTrustTokenFulfillerFulfillTrustTokenIssuanceParams result =
                    new LocalTrustTokenFulfillerFulfillTrustTokenIssuanceParams(mainDataHeader.elementsOrVersion);


            // For a struct, elementsOrVersion holds its version; request exists from version 0, so
            // every valid header reads it.
            if (mainDataHeader.elementsOrVersion >= 0) {
                // The false argument marks the pointer non-nullable, so a null pointer fails
                // decoding instead of leaving request null.
                result.request = FulfillTrustTokenIssuanceRequest.decode(
                        decoder.readPointer(8, false));
            }

            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {


            Encoder dataEncoder = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);


            // Written non-nullable at offset 8, mirroring decode, so request must be set before
            // serializing.
            dataEncoder.encode(this.request, 8, false);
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
            LocalTrustTokenFulfillerFulfillTrustTokenIssuanceParams other = (LocalTrustTokenFulfillerFulfillTrustTokenIssuanceParams) object;
            // The nested request struct is compared through BindingsHelper, so two params are
            // equal when their requests are.
            if (!BindingsHelper.equals(this.request, other.request)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Mixes the class hash and the request hash with prime 31, so params that are equal
            // hash alike.
            final int prime = 31;
            int result = 1;
            result = prime * result + getClass().hashCode();

            result = prime * result + BindingsHelper.hashCode(this.request);
            return result;
        }
    }





    /**
     * Reply params: carries the answer from the implementation back to the caller.
     */
    static final class LocalTrustTokenFulfillerFulfillTrustTokenIssuanceResponseParams extends Struct {

        /**
         * Same layout as the request: an 8-byte header plus one pointer at offset 8, here to the
         * answer struct.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public FulfillTrustTokenIssuanceAnswer answer;

        private LocalTrustTokenFulfillerFulfillTrustTokenIssuanceResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public LocalTrustTokenFulfillerFulfillTrustTokenIssuanceResponseParams() {
            this(0);
        }

        public static LocalTrustTokenFulfillerFulfillTrustTokenIssuanceResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static LocalTrustTokenFulfillerFulfillTrustTokenIssuanceResponseParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            LocalTrustTokenFulfillerFulfillTrustTokenIssuanceResponseParams result =
                    new LocalTrustTokenFulfillerFulfillTrustTokenIssuanceResponseParams(mainDataHeader.elementsOrVersion);


            // The answer field exists from version 0, so any header that passed validation reads
            // it.
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.answer = FulfillTrustTokenIssuanceAnswer.decode(
                        decoder.readPointer(8, false));
            }

            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {


            Encoder dataEncoder = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);


            // Written non-nullable, so the answer given to the responder must be set.
            dataEncoder.encode(this.answer, 8, false);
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
            LocalTrustTokenFulfillerFulfillTrustTokenIssuanceResponseParams other = (LocalTrustTokenFulfillerFulfillTrustTokenIssuanceResponseParams) object;
            if (!BindingsHelper.equals(this.answer, other.answer)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + getClass().hashCode();

            result = prime * result + BindingsHelper.hashCode(this.answer);
            return result;
        }
    }


    /**
     * Receives the reply to one call and passes its decoded answer to the caller's callback;
     * closing it has no side effect.
     */
    static class LocalTrustTokenFulfillerFulfillTrustTokenIssuanceResponseParamsForwardToCallback
            extends SideEffectFreeCloseable
            implements MessageReceiver {

        private final LocalTrustTokenFulfiller.FulfillTrustTokenIssuance_Response mCallback;

        LocalTrustTokenFulfillerFulfillTrustTokenIssuanceResponseParamsForwardToCallback(LocalTrustTokenFulfiller.FulfillTrustTokenIssuance_Response callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // The reply must carry ordinal 0 and the response flag; otherwise it is refused
                // and the callback is not called.
                if (!header.validateHeader(FULFILL_TRUST_TOKEN_ISSUANCE_ORDINAL,
                        MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                LocalTrustTokenFulfillerFulfillTrustTokenIssuanceResponseParams response =
                        LocalTrustTokenFulfillerFulfillTrustTokenIssuanceResponseParams.deserialize(
                                messageWithHeader.getPayload());
                // The callback receives only the answer field, not the params struct around it.
                mCallback.call(response.answer);
                return true;

            } catch (DeserializationException e) {
                // A reply that fails to decode is refused silently, whereas the stub prints its
                // decoding errors.
                return false;
            }
        }
    }

    /**
     * Given to the implementation as its callback; each invocation serializes and sends one reply.
     */
    static class LocalTrustTokenFulfillerFulfillTrustTokenIssuanceResponseParamsProxyToResponder
            implements LocalTrustTokenFulfiller.FulfillTrustTokenIssuance_Response {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        /**
         * Copied from the incoming request header into the reply, so the caller's side can match
         * the reply to its call.
         */
        private final long mRequestId;

        LocalTrustTokenFulfillerFulfillTrustTokenIssuanceResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }


        @Override
        public void call(FulfillTrustTokenIssuanceAnswer answer) {
            LocalTrustTokenFulfillerFulfillTrustTokenIssuanceResponseParams _response = new LocalTrustTokenFulfillerFulfillTrustTokenIssuanceResponseParams();
            _response.answer = answer;
            // Sent with accept rather than acceptWithResponder, because a reply expects no further
            // response.
            mMessageReceiver.accept(_response.serializeWithHeader(mCore,
                    new MessageHeader(
                            FULFILL_TRUST_TOKEN_ISSUANCE_ORDINAL,
                            MessageHeader.MESSAGE_IS_RESPONSE_FLAG,
                            mRequestId)));
        }
    }
}
