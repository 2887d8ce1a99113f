/*
 * Carries the two ShellClient calls across a message pipe in both directions. On the calling side,
 * Proxy packs the arguments into a parameter struct, serializes it under a header that holds the
 * method ordinal, and passes it to a message receiver. For initialize it also passes a forwarder
 * that decodes the reply and invokes the caller's callback. On the receiving side, Stub checks
 * each header, decodes the struct that matches the ordinal and calls the implementation. For
 * initialize it gives the implementation a responder that serializes the reply under the original
 * request id. Each struct's encode and decode use the same byte offsets, so both ends of the pipe
 * must agree on that layout.
 */
package org.chromium.mojom.shell.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceControlMessagesHelper;
import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.bindings.SideEffectFreeCloseable;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

class ShellClient_Internal {

    /**
     * Links the interface name and version to the factories for Proxy and Stub; Stub also hands
     * this object to the control-message helpers for the negative message types.
     */
    public static final Interface.Manager<ShellClient, ShellClient.Proxy> MANAGER = new Interface.Manager<ShellClient, ShellClient.Proxy>() {

        @Override
        public String getName() {
            return "shell::mojom::ShellClient";
        }

        @Override
        public int getVersion() {
            // Version 0; each parameter struct below likewise lists only version 0 as an accepted
            // data header.
            return 0;
        }

        @Override
        public ShellClient.Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        @Override
        public Interface.Stub<ShellClient> buildStub(Core core, ShellClient impl) {
            return new Stub(core, impl);
        }

        @Override
        public ShellClient[] buildArray(int size) {
            return new ShellClient[size];
        }
    };

    /**
     * Message type numbers shared by Proxy and Stub; initialize expects a reply, while
     * acceptConnection is one-way, so changing either value breaks agreement with the peer.
     */
    private static final int INITIALIZE_ORDINAL = 0;

    private static final int ACCEPT_CONNECTION_ORDINAL = 1;

    /**
     * Calling side: each method fills a parameter struct and hands it to the message receiver;
     * results come back only through callbacks.
     */
    static final class Proxy extends Interface.AbstractProxy implements ShellClient.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void initialize(Identity identity, int id, ShellClient.InitializeResponse callback) {
            ShellClientInitializeParams _message = new ShellClientInitializeParams();
            _message.identity = identity;
            _message.id = id;
            // The header carries the expects-response flag and request id 0; the forwarder object
            // passed alongside receives the reply message and turns it into a callback invocation.
            getProxyHandler().getMessageReceiver().acceptWithResponder(_message.serializeWithHeader(
                    getProxyHandler().getCore(), new MessageHeader(INITIALIZE_ORDINAL,
                            MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 0)),
                    new ShellClientInitializeResponseParamsForwardToCallback(callback));
        }

        @Override
        public void acceptConnection(Identity source, int sourceId,
                InterfaceRequest<InterfaceProvider> localInterfaces,
                InterfaceProvider remoteInterfaces, CapabilityRequest allowedCapabilities,
                String resolvedName) {
            ShellClientAcceptConnectionParams _message = new ShellClientAcceptConnectionParams();
            _message.source = source;
            _message.sourceId = sourceId;
            _message.localInterfaces = localInterfaces;
            _message.remoteInterfaces = remoteInterfaces;
            _message.allowedCapabilities = allowedCapabilities;
            _message.resolvedName = resolvedName;
            // Sent with plain accept and a header without flags, so no responder is attached and
            // nothing comes back for this call.
            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(
                    getProxyHandler().getCore(), new MessageHeader(ACCEPT_CONNECTION_ORDINAL)));
        }
    }

    /**
     * Receiving side: accept handles one-way messages, and acceptWithResponder handles messages
     * that need a reply, routing each by ordinal to the implementation.
     */
    static final class Stub extends Interface.Stub<ShellClient> {

        Stub(Core core, ShellClient impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // The flags must equal NO_FLAG, so a message that is marked as expecting a
                // response, such as initialize, is refused here and has to arrive through
                // acceptWithResponder.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch (header.getType()) {
                    // Type -2 goes to the run-or-close-pipe control helper, and that helper's
                    // result is returned unchanged.
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(MANAGER,
                                messageWithHeader);
                    case ACCEPT_CONNECTION_ORDINAL: {
                        // A malformed payload throws DeserializationException here, before the
                        // implementation is called, and the catch block below handles it.
                        ShellClientAcceptConnectionParams data =
                                ShellClientAcceptConnectionParams.deserialize(
                                        messageWithHeader.getPayload());
                        getImpl().acceptConnection(data.source, data.sourceId,
                                data.localInterfaces, data.remoteInterfaces,
                                data.allowedCapabilities, data.resolvedName);
                        break;
                    }
                    default:
                        // Any other ordinal, including INITIALIZE_ORDINAL without a responder, is
                        // reported as not handled.
                        return false;
                }
                return true;
            } catch (DeserializationException e) {
                // Decoding errors are printed to standard error and become a false return rather
                // than an exception for the caller.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // This path accepts only headers that carry the expects-response flag.
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch (header.getType()) {
                    // Type -1 goes to the run control helper, which is given the receiver so it
                    // can send its own reply.
                    case -1:
                        return InterfaceControlMessagesHelper.handleRun(getCore(), MANAGER,
                                messageWithHeader, receiver);
                    case INITIALIZE_ORDINAL: {
                        ShellClientInitializeParams data = ShellClientInitializeParams.deserialize(
                                messageWithHeader.getPayload());
                        // The implementation gets a responder holding the receiver and this
                        // request's id; the reply is sent only when the implementation calls that
                        // responder.
                        getImpl().initialize(data.identity, data.id,
                                new ShellClientInitializeResponseParamsProxyToResponder(getCore(),
                                        receiver, header.getRequestId()));
                        break;
                    }
                    default:
                        return false;
                }
                return true;
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }

    /**
     * Wire layout of 24 bytes: an 8-byte data header, a pointer to the Identity at offset 8, the
     * int id at offset 16, and padding up to 24.
     */
    static final class ShellClientInitializeParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public Identity identity;

        public int id;

        private ShellClientInitializeParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ShellClientInitializeParams() {
            this(0);
        }

        /**
         * Wraps the message in a Decoder; decode then reads the struct from its start.
         */
        public static ShellClientInitializeParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * A null decoder yields null. Otherwise the data header is checked against VERSION_ARRAY,
         * and each field is read from its fixed offset.
         */
        public static ShellClientInitializeParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            ShellClientInitializeParams result;
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            result = new ShellClientInitializeParams(mainDataHeader.elementsOrVersion);
            {

                // Fields are guarded by the version that introduced them; both fields here belong
                // to version 0.
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // The pointer is non-nullable (false), and the Identity it points to is
                    // decoded through that pointer.
                    result.identity = Identity.decode(decoder.readPointer(8, false));
                }

            }

            {
                if (mainDataHeader.elementsOrVersion >= 0) {
                    result.id = decoder.readInt(16);
                }
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // encoder0 writes the header from DEFAULT_STRUCT_INFO, and the offsets that follow
            // must match the ones used in decode.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            encoder0.encode(identity, 8, false);
            encoder0.encode(id, 16);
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

            ShellClientInitializeParams other = (ShellClientInitializeParams) object;
            if (!BindingsHelper.equals(this.identity, other.identity)) {
                return false;
            }

            if (this.id != other.id) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = prime + getClass().hashCode();
            result = prime * result + BindingsHelper.hashCode(identity);
            result = prime * result + BindingsHelper.hashCode(id);
            return result;
        }
    }

    static final class ShellClientInitializeResponseParams extends Struct {

        /**
         * Wire layout of 16 bytes: the 8-byte header, then the interface request handle at offset
         * 8, padded to 16.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public InterfaceRequest<Connector> connectorRequest;

        private ShellClientInitializeResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ShellClientInitializeResponseParams() {
            this(0);
        }

        public static ShellClientInitializeResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static ShellClientInitializeResponseParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            ShellClientInitializeResponseParams result;
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            result = new ShellClientInitializeResponseParams(mainDataHeader.elementsOrVersion);
            {

                if (mainDataHeader.elementsOrVersion >= 0) {
                    // The nullable flag (true) lets a reply carry no connector request, so the
                    // value passed on can be null.
                    result.connectorRequest = decoder.readInterfaceRequest(8, true);
                }

            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            encoder0.encode(this.connectorRequest, 8, true);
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

            ShellClientInitializeResponseParams other = (ShellClientInitializeResponseParams) object;
            if (!BindingsHelper.equals(this.connectorRequest, other.connectorRequest)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = prime + getClass().hashCode();
            result = prime * result + BindingsHelper.hashCode(connectorRequest);
            return result;
        }
    }

    /**
     * Caller-side end of initialize: it receives the reply message from the pipe and invokes the
     * stored callback once it has decoded the reply.
     */
    static class ShellClientInitializeResponseParamsForwardToCallback extends SideEffectFreeCloseable
            implements MessageReceiver {

        private final ShellClient.InitializeResponse mCallback;

        ShellClientInitializeResponseParamsForwardToCallback(ShellClient.InitializeResponse
                callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Accepts only the initialize ordinal with the response flag. Any other header is
                // refused without calling the callback.
                if (!header.validateHeader(INITIALIZE_ORDINAL,
                        MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                ShellClientInitializeResponseParams response =
                        ShellClientInitializeResponseParams.deserialize(
                                messageWithHeader.getPayload());
                // The callback receives the decoded connector request, which can be null because
                // the field is nullable.
                mCallback.call(response.connectorRequest);
                return true;
            } catch (DeserializationException e) {
                // Unlike Stub, a malformed reply is not logged; it is only reported as not
                // handled, and the callback is not called.
                return false;
            }
        }
    }

    /**
     * Receiver-side end of initialize: the implementation calls it with its result, and it turns
     * that result into a reply message.
     */
    static class ShellClientInitializeResponseParamsProxyToResponder
            implements ShellClient.InitializeResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        /**
         * The request id is copied from the incoming request header, so that the reply can be
         * matched to that request.
         */
        private final long mRequestId;

        ShellClientInitializeResponseParamsProxyToResponder(Core core,
                MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(InterfaceRequest<Connector> connectorRequest) {
            ShellClientInitializeResponseParams _response = new ShellClientInitializeResponseParams();
            _response.connectorRequest = connectorRequest;
            // The initialize ordinal plus the response flag and the original request id let the
            // caller's forwarder recognise this reply.
            mMessageReceiver.accept(_response.serializeWithHeader(mCore,
                    new MessageHeader(INITIALIZE_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG,
                            mRequestId)));
        }
    }

    /**
     * Wire layout of 48 bytes: the header (0–8), the Identity pointer (8), sourceId (16), the
     * local request handle (20), the remote interface (24, 8 bytes), the capability pointer (32)
     * and the string pointer (40); 40 + 8 = 48.
     */
    static final class ShellClientAcceptConnectionParams extends Struct {

        private static final int STRUCT_SIZE = 48;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public Identity source;

        public int sourceId;

        public InterfaceRequest<InterfaceProvider> localInterfaces;

        public InterfaceProvider remoteInterfaces;

        public CapabilityRequest allowedCapabilities;

        public String resolvedName;

        private ShellClientAcceptConnectionParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ShellClientAcceptConnectionParams() {
            this(0);
        }

        public static ShellClientAcceptConnectionParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * A null decoder yields null. Otherwise the header is checked, then the six fields are
         * read in offset order from the same positions that encode writes to.
         */
        public static ShellClientAcceptConnectionParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            ShellClientAcceptConnectionParams result;
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            result = new ShellClientAcceptConnectionParams(mainDataHeader.elementsOrVersion);
            {

                if (mainDataHeader.elementsOrVersion >= 0) {
                    result.source = Identity.decode(decoder.readPointer(8, false));
                }

            }

            {
                if (mainDataHeader.elementsOrVersion >= 0) {
                    result.sourceId = decoder.readInt(16);
                }
            }

            {
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // This handle fills the second half of the 8-byte word that starts with
                    // sourceId at 16; it is nullable.
                    result.localInterfaces = decoder.readInterfaceRequest(20, true);
                }

            }

            {
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // The nullable interface at offset 24 is decoded with
                    // InterfaceProvider.MANAGER into a usable InterfaceProvider.
                    result.remoteInterfaces = decoder.readServiceInterface(
                            24, true, InterfaceProvider.MANAGER);
                }

            }

            {
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // This pointer is non-nullable, and the CapabilityRequest is decoded through
                    // it.
                    result.allowedCapabilities = CapabilityRequest.decode(
                            decoder.readPointer(32, false));
                }

            }

            {
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // The non-nullable string pointer at offset 40 holds the last 8 bytes of the
                    // struct.
                    result.resolvedName = decoder.readString(40, false);
                }

            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // The offsets and nullability flags here must mirror decode exactly; if they are moved
            // on one side only, the peer reads the wrong fields.
            encoder0.encode(source, 8, false);
            encoder0.encode(sourceId, 16);
            encoder0.encode(localInterfaces, 20, true);
            encoder0.encode(remoteInterfaces, 24, true, InterfaceProvider.MANAGER);
            encoder0.encode(allowedCapabilities, 32, false);
            encoder0.encode(resolvedName, 40, false);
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

            // Each of the six fields is compared in declaration order; the reference fields go
            // through BindingsHelper.equals.
            ShellClientAcceptConnectionParams other = (ShellClientAcceptConnectionParams) object;
            if (!BindingsHelper.equals(this.source, other.source)) {
                return false;
            }

            if (this.sourceId != other.sourceId) {
                return false;
            }

            if (!BindingsHelper.equals(this.localInterfaces, other.localInterfaces)) {
                return false;
            }

            if (!BindingsHelper.equals(this.remoteInterfaces, other.remoteInterfaces)) {
                return false;
            }

            if (!BindingsHelper.equals(this.allowedCapabilities, other.allowedCapabilities)) {
                return false;
            }

            if (!BindingsHelper.equals(this.resolvedName, other.resolvedName)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            // Same 31-multiplier scheme as in the other structs, applied to all six fields in
            // declaration order.
            int result = prime + getClass().hashCode();
            result = prime * result + BindingsHelper.hashCode(source);
            result = prime * result + BindingsHelper.hashCode(sourceId);
            result = prime * result + BindingsHelper.hashCode(localInterfaces);
            result = prime * result + BindingsHelper.hashCode(remoteInterfaces);
            result = prime * result + BindingsHelper.hashCode(allowedCapabilities);
            result = prime * result + BindingsHelper.hashCode(resolvedName);
            return result;
        }
    }
}
