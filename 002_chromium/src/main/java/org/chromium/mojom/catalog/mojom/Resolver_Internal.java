/*
 * Implements the Java side of a four-method request/reply interface that is carried over message
 * pipes. On the calling side, Proxy turns each method call into a params struct and serializes it
 * under a header that holds that method's ordinal and the expects-response flag. It hands the
 * message over together with a ForwardToCallback receiver, which later decodes the reply and calls
 * the user's callback. On the serving side, Stub checks the header, dispatches on the ordinal,
 * decodes the matching params struct and calls the implementation with a ProxyToResponder. That
 * responder serializes the reply under the same ordinal with the response flag and the saved
 * request id. Every params struct uses the same layout: a data header, then 8-byte fields from
 * offset 8 onward.
 */
package org.chromium.mojom.catalog.mojom;

import java.util.Arrays;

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
import org.chromium.mojom.mojo.UrlResponse;

/**
 * Holds the shared ordinals, the manager, both endpoints and one request struct, one reply struct
 * and two reply adapters per method; every nested type is reached only through this holder.
 */
class Resolver_Internal {
    /**
     * Each side looks the interface up through this manager, which supplies its name and version
     * and builds a proxy, a stub or a typed array; the stub also passes it to the control-message
     * helpers.
     */
    public static final Interface.Manager<Resolver, Resolver.Proxy> MANAGER = new Interface.Manager<Resolver, Resolver.Proxy>() {
        @Override
        public String getName() {
            return "package_manager::mojom::Resolver";
        }

        @Override
        public int getVersion() {
            // Interface version 0; the control-message helpers that receive MANAGER from the stub
            // get the version from here.
            return 0;
        }

        @Override
        public Proxy buildProxy(Core core,
                MessageReceiverWithResponder messageReceiver) {
            // The proxy wraps the receiver so that every call it makes goes out through
            // acceptWithResponder.
            return new Proxy(core, messageReceiver);
        }

        @Override
        public Stub buildStub(Core core, Resolver impl) {
            // The stub keeps the implementation and forwards decoded requests to it.
            return new Stub(core, impl);
        }

        @Override
        public Resolver[] buildArray(int size) {
            // Lets generic binding code allocate a Resolver array of the requested size without
            // knowing the concrete type.
            return new Resolver[size];
        }
    };

    /**
     * Message type numbers, one per method. Proxy writes them into request headers, Stub switches
     * on them, ForwardToCallback checks them on replies and ProxyToResponder writes them into
     * reply headers, so the peer at the other end of the pipe must use the same numbers.
     */
    private static final int RESOLVE_RESPONSE_ORDINAL = 0;

    private static final int RESOLVE_INTERFACES_ORDINAL = 1;

    private static final int RESOLVE_MIME_TYPE_ORDINAL = 2;

    private static final int RESOLVE_PROTOCOL_SCHEME_ORDINAL = 3;

    /**
     * Client endpoint: each method packs its arguments into a params struct and sends it without
     * waiting; the result arrives later through the supplied callback.
     */
    static final class Proxy extends Interface.AbstractProxy
            implements Resolver.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void resolveResponse(
                UrlResponse response,
                Resolver.ResolveResponseResponse callback) {
            // The argument goes into the request struct as is; it is serialized, together with the
            // structs it points to, only when serializeWithHeader runs.
            ResolverResolveResponseParams _message = new ResolverResolveResponseParams();
            _message.response = response;
            // The forwarding receiver travels with the message so that the reply for this request
            // reaches this callback; the header's request id argument is 0 here and the reply
            // header is matched by the receiver it is handed to.
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(
                                    RESOLVE_RESPONSE_ORDINAL,
                                    MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG,
                                    0)),
                    new ResolverResolveResponseResponseParamsForwardToCallback(callback));
        }

        @Override
        public void resolveInterfaces(
                String[] interfaces,
                Resolver.ResolveInterfacesResponse callback) {
            // Same pattern as resolveResponse: the string array is stored in the params struct and
            // encoded as a pointer array.
            ResolverResolveInterfacesParams _message = new ResolverResolveInterfacesParams();
            _message.interfaces = interfaces;
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(
                                    RESOLVE_INTERFACES_ORDINAL,
                                    MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG,
                                    0)),
                    new ResolverResolveInterfacesResponseParamsForwardToCallback(callback));
        }

        @Override
        public void resolveMimeType(
                String mimeType,
                Resolver.ResolveMimeTypeResponse callback) {
            // Same pattern, with a single string field at offset 8 of the request struct.
            ResolverResolveMimeTypeParams _message = new ResolverResolveMimeTypeParams();
            _message.mimeType = mimeType;
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(
                                    RESOLVE_MIME_TYPE_ORDINAL,
                                    MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG,
                                    0)),
                    new ResolverResolveMimeTypeResponseParamsForwardToCallback(callback));
        }

        @Override
        public void resolveProtocolScheme(
                String protocolScheme,
                Resolver.ResolveProtocolSchemeResponse callback) {
            // Same pattern; the ordinal is what tells the stub which params struct to decode.
            ResolverResolveProtocolSchemeParams _message = new ResolverResolveProtocolSchemeParams();
            _message.protocolScheme = protocolScheme;
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(
                                    RESOLVE_PROTOCOL_SCHEME_ORDINAL,
                                    MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG,
                                    0)),
                    new ResolverResolveProtocolSchemeResponseParamsForwardToCallback(callback));
        }
    }

    /**
     * Service endpoint: turns incoming messages back into calls on the implementation that was
     * given to the constructor.
     */
    static final class Stub extends Interface.Stub<Resolver> {
        Stub(Core core, Resolver impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Requiring NO_FLAG rejects a message that carries the expects-response flag,
                // because this path has nowhere to send a reply.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    // Interface control message: run or close pipe.
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(
                                Resolver_Internal.MANAGER, messageWithHeader);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // A payload that fails to decode is printed to standard error and refused by
                // returning false, so no exception escapes to the caller.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Only headers carrying the expects-response flag pass, which matches the flag
                // that Proxy sets on every request.
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    // Interface control message: run.
                    case -1:
                        // Control message -1 ("run") is answered by the shared helper, which needs
                        // the core and the receiver to send its reply.
                        return InterfaceControlMessagesHelper.handleRun(getCore(), 
                                Resolver_Internal.MANAGER, messageWithHeader,
                                receiver);
                    // The responder captures the core, the reply route and this request's id. The
                    // implementation may call it after this method returns, and true is returned
                    // as soon as the call is dispatched, not when the reply is sent.
                    case RESOLVE_RESPONSE_ORDINAL: {

                        ResolverResolveResponseParams data =
                                ResolverResolveResponseParams.deserialize(messageWithHeader.getPayload());
                        // data.response holds whatever the params decoder read at offset 8 of the
                        // request.
                        getImpl().resolveResponse(data.response,
                                new ResolverResolveResponseResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                        return true;
                    }

                    // The string array has already been fully decoded, one element per pointer
                    // slot, by the time the implementation sees it.
                    case RESOLVE_INTERFACES_ORDINAL: {

                        ResolverResolveInterfacesParams data =
                                ResolverResolveInterfacesParams.deserialize(messageWithHeader.getPayload());
                        getImpl().resolveInterfaces(data.interfaces,
                                new ResolverResolveInterfacesResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                        return true;
                    }

                    // One string argument, read from offset 8 of the request struct.
                    case RESOLVE_MIME_TYPE_ORDINAL: {

                        ResolverResolveMimeTypeParams data =
                                ResolverResolveMimeTypeParams.deserialize(messageWithHeader.getPayload());
                        getImpl().resolveMimeType(data.mimeType,
                                new ResolverResolveMimeTypeResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                        return true;
                    }

                    // As with the other methods, the request id from the header is what pairs the
                    // later reply with this call.
                    case RESOLVE_PROTOCOL_SCHEME_ORDINAL: {

                        ResolverResolveProtocolSchemeParams data =
                                ResolverResolveProtocolSchemeParams.deserialize(messageWithHeader.getPayload());
                        getImpl().resolveProtocolScheme(data.protocolScheme,
                                new ResolverResolveProtocolSchemeResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                        return true;
                    }


                    // Ordinals that this interface does not define are refused by returning false.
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
     * Request struct for resolveResponse. It holds a single pointer to a UrlResponse.
     */
    static final class ResolverResolveResponseParams extends Struct {

        /**
         * 16 bytes = an 8-byte data header plus one 8-byte pointer slot at offset 8.
         */
        private static final int STRUCT_SIZE = 16;
        /**
         * Only version 0 is known, and readAndValidateDataHeader checks an incoming header against
         * this table.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public UrlResponse response;

        /**
         * Keeps the version read from the wire; the public constructor always uses version 0.
         */
        private ResolverResolveResponseParams(int version) {
          super(STRUCT_SIZE, version);
        }

        public ResolverResolveResponseParams() {
          this(0);
        }

        public static ResolverResolveResponseParams deserialize(Message message) {
          // Decodes from the start of the given message payload.
          return decode(new Decoder(message));
        }

        public static ResolverResolveResponseParams decode(Decoder decoder) {
          // A null decoder yields a null struct rather than an exception.
          if (decoder == null) {
            return null;
          }
          // The size and version in the header are checked before any field is read, so later
          // offsets fall within the struct.
          DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
          ResolverResolveResponseParams result = new ResolverResolveResponseParams(mainDataHeader.elementsOrVersion);
          // The field is read only when the decoded version is at least the version that added it,
          // which is 0 here.
          if (mainDataHeader.elementsOrVersion >= 0) {
            // Offset 8 is the first slot after the header; false marks the pointer non-nullable,
            // so the decoder is asked to reject a null one.
            result.response = UrlResponse.decode(decoder.readPointer(8, false));
          }
          return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
          // Writes this struct's header and returns an encoder positioned on the struct body, so
          // the offsets below are relative to the struct start.
          Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
          // Serializes the UrlResponse out of line and stores a pointer to it at offset 8.
          encoder0.encode(response, 8, false);
        }

    /**
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null) {
            return false;
        }

        // An exact class match is required, so two different params types holding equal fields are
        // still unequal.
        if (getClass() != object.getClass()) return false; 

        ResolverResolveResponseParams other = (ResolverResolveResponseParams) object;

        // Field comparison goes through BindingsHelper.equals, which is passed the two field
        // values rather than calling equals on a possibly null field.
        if (!BindingsHelper.equals(this.response, other.response)) return false;
        return true;
    }

    /**
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        // The class hash is folded in first; for a class hash h and field hash f the result is 31
        // * (31 + h) + f.
        int result = 31 + getClass().hashCode();
        result = 31 * result + BindingsHelper.hashCode(this.response);
        return result;
    }
    }

    /**
     * Reply struct for resolveResponse, carrying a string and a UrlResponse back to the caller.
     */
    static final class ResolverResolveResponseResponseParams extends Struct {

        /**
         * 24 bytes = an 8-byte header plus two 8-byte pointer slots, at offsets 8 and 16.
         */
        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public String resolvedMojoUrl;
        public UrlResponse response;

        private ResolverResolveResponseResponseParams(int version) {
          super(STRUCT_SIZE, version);
        }

        public ResolverResolveResponseResponseParams() {
          this(0);
        }

        public static ResolverResolveResponseResponseParams deserialize(Message message) {
          return decode(new Decoder(message));
        }

        public static ResolverResolveResponseResponseParams decode(Decoder decoder) {
          if (decoder == null) {
            return null;
          }
          DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
          ResolverResolveResponseResponseParams result = new ResolverResolveResponseResponseParams(mainDataHeader.elementsOrVersion);
          if (mainDataHeader.elementsOrVersion >= 0) {
            // The string sits out of line; offset 8 holds a non-nullable pointer to it.
            result.resolvedMojoUrl = decoder.readString(8, false);
          }
          if (mainDataHeader.elementsOrVersion >= 0) {
            // The second pointer slot starts at offset 16, directly after the string pointer.
            result.response = UrlResponse.decode(decoder.readPointer(16, false));
          }
          return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
          Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
          // The encode offsets must stay the same as the decode offsets, 8 and 16, or the peer
          // would read the fields from the wrong slots.
          encoder0.encode(resolvedMojoUrl, 8, false);
          encoder0.encode(response, 16, false);
        }

    /**
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null) {
            return false;
        }

        if (getClass() != object.getClass()) return false; 

        ResolverResolveResponseResponseParams other = (ResolverResolveResponseResponseParams) object;

        if (!BindingsHelper.equals(this.resolvedMojoUrl, other.resolvedMojoUrl)) return false;
        if (!BindingsHelper.equals(this.response, other.response)) return false;
        return true;
    }

    /**
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        int result = 31 + getClass().hashCode();
        // Fields are folded in declaration order, so swapping their values usually changes the
        // hash.
        result = 31 * result + BindingsHelper.hashCode(this.resolvedMojoUrl);
        result = 31 * result + BindingsHelper.hashCode(this.response);
        return result;
    }
    }

    /**
     * Caller-side reply handler: receives the reply message for a resolveResponse request and
     * unpacks it into the user's callback.
     */
    static class ResolverResolveResponseResponseParamsForwardToCallback
            extends SideEffectFreeCloseable implements MessageReceiver {

        /**
         * The callback supplied to Proxy.resolveResponse; this object only holds it.
         */
        private final Resolver.ResolveResponseResponse mCallback;

        ResolverResolveResponseResponseParamsForwardToCallback(
                Resolver.ResolveResponseResponse callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Both the ordinal and the response flag must match, so a reply meant for another
                // method or a message that is not a reply is refused.
                if (!header.validateHeader(RESOLVE_RESPONSE_ORDINAL,
                        MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                ResolverResolveResponseResponseParams response =
                        ResolverResolveResponseResponseParams.deserialize(messageWithHeader.getPayload());
                // The two decoded fields are passed to the callback positionally: first the URL
                // string, then the UrlResponse.
                mCallback.call(response.resolvedMojoUrl, response.response);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Service-side reply sender: the implementation calls it with the result, and it serializes
     * that result as a reply message.
     */
    static class ResolverResolveResponseResponseParamsProxyToResponder implements Resolver.ResolveResponseResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        /**
         * Copied from the incoming request header and written unchanged into the reply header.
         */
        private final long mRequestId;

        ResolverResolveResponseResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }


        @Override
        public void call(String resolvedMojoUrl, UrlResponse response) {
            ResolverResolveResponseResponseParams _response = new ResolverResolveResponseResponseParams();
            _response.resolvedMojoUrl = resolvedMojoUrl;
            _response.response = response;
            // The request id saved from the incoming request goes into the reply header, so the
            // caller can match the reply to its request.
            // The result of accept is ignored, so a failed send is not reported to the
            // implementation.
            mMessageReceiver.accept(_response.serializeWithHeader(
                    mCore,
                    new MessageHeader(
                            RESOLVE_RESPONSE_ORDINAL,
                            MessageHeader.MESSAGE_IS_RESPONSE_FLAG,
                            mRequestId)));
        }
    }

    /**
     * Request struct for resolveInterfaces: a single pointer, at offset 8, to an array of string
     * pointers.
     */
    static final class ResolverResolveInterfacesParams extends Struct {

        /**
         * 16 bytes = the header plus one pointer slot to the out-of-line array.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public String[] interfaces;

        private ResolverResolveInterfacesParams(int version) {
          super(STRUCT_SIZE, version);
        }

        public ResolverResolveInterfacesParams() {
          this(0);
        }

        public static ResolverResolveInterfacesParams deserialize(Message message) {
          return decode(new Decoder(message));
        }

        public static ResolverResolveInterfacesParams decode(Decoder decoder) {
          if (decoder == null) {
            return null;
          }
          DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
          ResolverResolveInterfacesParams result = new ResolverResolveInterfacesParams(mainDataHeader.elementsOrVersion);
          if (mainDataHeader.elementsOrVersion >= 0) {
            {
              // Follows the pointer at offset 8 to the array; false makes a null array pointer a
              // decode error.
              Decoder decoder1 = decoder.readPointer(8, false);
              // Reads the array header, which gives the element count; -1 places no fixed expected
              // length on it.
              DataHeader si1 = decoder1.readDataHeaderForPointerArray(-1);
              // The Java array is sized from the element count in the header, so an empty wire
              // array gives a zero-length array.
              result.interfaces = new String[si1.elementsOrVersion];
              for (int i1 = 0; i1 < si1.elementsOrVersion; ++i1) {
                
                // Each element is an 8-byte string pointer after the array's 8-byte header; for
                // example, element 2 is read from offset 8 + 8 * 2 = 24.
                result.interfaces[i1] = decoder1.readString(8 + 8 * i1, false);
              }
            }
          }
          return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
          Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
          // A null Java array is written as a null pointer in slot 8, not as an empty array.
          if (interfaces == null) {
            encoder0.encodeNullPointer(8, false);
          } else {
            // Writes an array header for interfaces.length pointer elements and links it from
            // offset 8; encoder1 then addresses positions inside that array.
            Encoder encoder1 = encoder0.encodePointerArray(interfaces.length, 8, -1);
            for (int i0 = 0; i0 < interfaces.length; ++i0) {
              
              // Uses the same 8 + 8 * i layout that decode reads; each string element is marked
              // non-nullable.
              encoder1.encode(interfaces[i0], 8 + 8 * i0, false);
            }
          }
        }

    /**
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null) {
            return false;
        }

        if (getClass() != object.getClass()) return false; 

        ResolverResolveInterfacesParams other = (ResolverResolveInterfacesParams) object;

        // Arrays.deepEquals compares element by element, treating two null arrays as equal and a
        // null array as unequal to an empty one.
        if (!Arrays.deepEquals(this.interfaces,other.interfaces)) return false;
        return true;
    }

    /**
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        int result = 31 + getClass().hashCode();
        // deepHashCode agrees with the deepEquals used above, so structs whose arrays hold equal
        // strings hash the same.
        result = 31 * result + Arrays.deepHashCode(this.interfaces);
        return result;
    }
    }

    /**
     * Reply struct for resolveInterfaces: a header plus one string pointer at offset 8.
     */
    static final class ResolverResolveInterfacesResponseParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public String resolvedMojoUrl;

        private ResolverResolveInterfacesResponseParams(int version) {
          super(STRUCT_SIZE, version);
        }

        public ResolverResolveInterfacesResponseParams() {
          this(0);
        }

        public static ResolverResolveInterfacesResponseParams deserialize(Message message) {
          return decode(new Decoder(message));
        }

        public static ResolverResolveInterfacesResponseParams decode(Decoder decoder) {
          if (decoder == null) {
            return null;
          }
          DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
          ResolverResolveInterfacesResponseParams result = new ResolverResolveInterfacesResponseParams(mainDataHeader.elementsOrVersion);
          if (mainDataHeader.elementsOrVersion >= 0) {
            // The non-nullable string pointer in the reply's only slot.
            result.resolvedMojoUrl = decoder.readString(8, false);
          }
          return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
          Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
          // The same offset 8 that decode reads the string from.
          encoder0.encode(resolvedMojoUrl, 8, false);
        }

    /**
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null) {
            return false;
        }

        if (getClass() != object.getClass()) return false; 

        ResolverResolveInterfacesResponseParams other = (ResolverResolveInterfacesResponseParams) object;

        if (!BindingsHelper.equals(this.resolvedMojoUrl, other.resolvedMojoUrl)) return false;
        return true;
    }

    /**
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        int result = 31 + getClass().hashCode();
        result = 31 * result + BindingsHelper.hashCode(this.resolvedMojoUrl);
        return result;
    }
    }

    /**
     * Caller-side reply handler for resolveInterfaces. It works like the resolveResponse version
     * but passes a single string to the callback.
     */
    static class ResolverResolveInterfacesResponseParamsForwardToCallback
            extends SideEffectFreeCloseable implements MessageReceiver {

        private final Resolver.ResolveInterfacesResponse mCallback;

        ResolverResolveInterfacesResponseParamsForwardToCallback(
                Resolver.ResolveInterfacesResponse callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Checking the ordinal here guards against a reply from a different method being
                // decoded with the wrong struct layout.
                if (!header.validateHeader(RESOLVE_INTERFACES_ORDINAL,
                        MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                ResolverResolveInterfacesResponseParams response =
                        ResolverResolveInterfacesResponseParams.deserialize(messageWithHeader.getPayload());
                // The callback gets the decoded URL string, which can be null if the decoder
                // accepted one.
                mCallback.call(response.resolvedMojoUrl);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Service-side reply sender for resolveInterfaces; it puts the saved request id into the reply
     * header.
     */
    static class ResolverResolveInterfacesResponseParamsProxyToResponder implements Resolver.ResolveInterfacesResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        ResolverResolveInterfacesResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }


        @Override
        public void call(String resolvedMojoUrl) {
            ResolverResolveInterfacesResponseParams _response = new ResolverResolveInterfacesResponseParams();
            _response.resolvedMojoUrl = resolvedMojoUrl;
            // The boolean returned by accept is dropped, so a failed send does not reach the
            // implementation.
            mMessageReceiver.accept(_response.serializeWithHeader(
                    mCore,
                    new MessageHeader(
                            RESOLVE_INTERFACES_ORDINAL,
                            MessageHeader.MESSAGE_IS_RESPONSE_FLAG,
                            mRequestId)));
        }
    }

    /**
     * Request struct for resolveMimeType: the header plus one string pointer.
     */
    static final class ResolverResolveMimeTypeParams extends Struct {

        /**
         * 16 bytes: the 8-byte header plus the 8-byte string pointer.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public String mimeType;

        private ResolverResolveMimeTypeParams(int version) {
          super(STRUCT_SIZE, version);
        }

        public ResolverResolveMimeTypeParams() {
          this(0);
        }

        public static ResolverResolveMimeTypeParams deserialize(Message message) {
          return decode(new Decoder(message));
        }

        public static ResolverResolveMimeTypeParams decode(Decoder decoder) {
          if (decoder == null) {
            return null;
          }
          DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
          ResolverResolveMimeTypeParams result = new ResolverResolveMimeTypeParams(mainDataHeader.elementsOrVersion);
          if (mainDataHeader.elementsOrVersion >= 0) {
            // Reads the non-nullable string pointer in slot 8.
            result.mimeType = decoder.readString(8, false);
          }
          return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
          Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
          // The string is written out of line, with its pointer stored at offset 8.
          encoder0.encode(mimeType, 8, false);
        }

    /**
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null) {
            return false;
        }

        if (getClass() != object.getClass()) return false; 

        ResolverResolveMimeTypeParams other = (ResolverResolveMimeTypeParams) object;

        // Compares the two MIME type strings through the helper, so null fields are passed to it
        // rather than dereferenced here.
        if (!BindingsHelper.equals(this.mimeType, other.mimeType)) return false;
        return true;
    }

    /**
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        int result = 31 + getClass().hashCode();
        result = 31 * result + BindingsHelper.hashCode(this.mimeType);
        return result;
    }
    }

    /**
     * Reply struct for resolveMimeType, with the same one-string layout as the other single-string
     * replies.
     */
    static final class ResolverResolveMimeTypeResponseParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public String resolvedMojoUrl;

        private ResolverResolveMimeTypeResponseParams(int version) {
          super(STRUCT_SIZE, version);
        }

        public ResolverResolveMimeTypeResponseParams() {
          this(0);
        }

        public static ResolverResolveMimeTypeResponseParams deserialize(Message message) {
          return decode(new Decoder(message));
        }

        public static ResolverResolveMimeTypeResponseParams decode(Decoder decoder) {
          if (decoder == null) {
            return null;
          }
          DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
          ResolverResolveMimeTypeResponseParams result = new ResolverResolveMimeTypeResponseParams(mainDataHeader.elementsOrVersion);
          if (mainDataHeader.elementsOrVersion >= 0) {
            // Reads the non-nullable string pointer in slot 8.
            result.resolvedMojoUrl = decoder.readString(8, false);
          }
          return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
          Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
          encoder0.encode(resolvedMojoUrl, 8, false);
        }

    /**
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null) {
            return false;
        }

        if (getClass() != object.getClass()) return false; 

        ResolverResolveMimeTypeResponseParams other = (ResolverResolveMimeTypeResponseParams) object;

        if (!BindingsHelper.equals(this.resolvedMojoUrl, other.resolvedMojoUrl)) return false;
        return true;
    }

    /**
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        int result = 31 + getClass().hashCode();
        result = 31 * result + BindingsHelper.hashCode(this.resolvedMojoUrl);
        return result;
    }
    }

    /**
     * Caller-side reply handler for resolveMimeType.
     */
    static class ResolverResolveMimeTypeResponseParamsForwardToCallback
            extends SideEffectFreeCloseable implements MessageReceiver {

        private final Resolver.ResolveMimeTypeResponse mCallback;

        ResolverResolveMimeTypeResponseParamsForwardToCallback(
                Resolver.ResolveMimeTypeResponse callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Accepts only a reply that carries the resolveMimeType ordinal and the response
                // flag.
                if (!header.validateHeader(RESOLVE_MIME_TYPE_ORDINAL,
                        MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                ResolverResolveMimeTypeResponseParams response =
                        ResolverResolveMimeTypeResponseParams.deserialize(messageWithHeader.getPayload());
                // Runs the stored callback with the decoded string after the header checks and
                // decoding have succeeded.
                mCallback.call(response.resolvedMojoUrl);
                return true;
            } catch (DeserializationException e) {
                // Returning false reports a decode failure to whoever delivered the message; the
                // callback is not run.
                return false;
            }
        }
    }

    /**
     * Service-side reply sender for resolveMimeType.
     */
    static class ResolverResolveMimeTypeResponseParamsProxyToResponder implements Resolver.ResolveMimeTypeResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        ResolverResolveMimeTypeResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }


        @Override
        public void call(String resolvedMojoUrl) {
            ResolverResolveMimeTypeResponseParams _response = new ResolverResolveMimeTypeResponseParams();
            _response.resolvedMojoUrl = resolvedMojoUrl;
            // The reply reuses the request's ordinal and request id, so the caller's
            // ForwardToCallback accepts it.
            mMessageReceiver.accept(_response.serializeWithHeader(
                    mCore,
                    new MessageHeader(
                            RESOLVE_MIME_TYPE_ORDINAL,
                            MessageHeader.MESSAGE_IS_RESPONSE_FLAG,
                            mRequestId)));
        }
    }

    /**
     * Request struct for resolveProtocolScheme: the header plus one string pointer.
     */
    static final class ResolverResolveProtocolSchemeParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public String protocolScheme;

        private ResolverResolveProtocolSchemeParams(int version) {
          super(STRUCT_SIZE, version);
        }

        public ResolverResolveProtocolSchemeParams() {
          this(0);
        }

        public static ResolverResolveProtocolSchemeParams deserialize(Message message) {
          return decode(new Decoder(message));
        }

        public static ResolverResolveProtocolSchemeParams decode(Decoder decoder) {
          if (decoder == null) {
            return null;
          }
          DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
          ResolverResolveProtocolSchemeParams result = new ResolverResolveProtocolSchemeParams(mainDataHeader.elementsOrVersion);
          if (mainDataHeader.elementsOrVersion >= 0) {
            // Reads the non-nullable string pointer in slot 8.
            result.protocolScheme = decoder.readString(8, false);
          }
          return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
          Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
          // Writes the scheme string out of line, with its pointer at offset 8.
          encoder0.encode(protocolScheme, 8, false);
        }

    /**
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null) {
            return false;
        }

        if (getClass() != object.getClass()) return false; 

        ResolverResolveProtocolSchemeParams other = (ResolverResolveProtocolSchemeParams) object;

        if (!BindingsHelper.equals(this.protocolScheme, other.protocolScheme)) return false;
        return true;
    }

    /**
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        int result = 31 + getClass().hashCode();
        result = 31 * result + BindingsHelper.hashCode(this.protocolScheme);
        return result;
    }
    }

    /**
     * Reply struct for resolveProtocolScheme, with the same 16-byte one-string layout.
     */
    static final class ResolverResolveProtocolSchemeResponseParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public String resolvedMojoUrl;

        private ResolverResolveProtocolSchemeResponseParams(int version) {
          super(STRUCT_SIZE, version);
        }

        public ResolverResolveProtocolSchemeResponseParams() {
          this(0);
        }

        public static ResolverResolveProtocolSchemeResponseParams deserialize(Message message) {
          return decode(new Decoder(message));
        }

        public static ResolverResolveProtocolSchemeResponseParams decode(Decoder decoder) {
          if (decoder == null) {
            return null;
          }
          DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
          ResolverResolveProtocolSchemeResponseParams result = new ResolverResolveProtocolSchemeResponseParams(mainDataHeader.elementsOrVersion);
          if (mainDataHeader.elementsOrVersion >= 0) {
            // Reads the non-nullable string pointer in slot 8.
            result.resolvedMojoUrl = decoder.readString(8, false);
          }
          return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
          Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
          encoder0.encode(resolvedMojoUrl, 8, false);
        }

    /**
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null) {
            return false;
        }

        if (getClass() != object.getClass()) return false; 

        ResolverResolveProtocolSchemeResponseParams other = (ResolverResolveProtocolSchemeResponseParams) object;

        if (!BindingsHelper.equals(this.resolvedMojoUrl, other.resolvedMojoUrl)) return false;
        return true;
    }

    /**
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        int result = 31 + getClass().hashCode();
        result = 31 * result + BindingsHelper.hashCode(this.resolvedMojoUrl);
        return result;
    }
    }

    /**
     * Caller-side reply handler for resolveProtocolScheme.
     */
    static class ResolverResolveProtocolSchemeResponseParamsForwardToCallback
            extends SideEffectFreeCloseable implements MessageReceiver {

        private final Resolver.ResolveProtocolSchemeResponse mCallback;

        ResolverResolveProtocolSchemeResponseParamsForwardToCallback(
                Resolver.ResolveProtocolSchemeResponse callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Accepts only a reply that carries the resolveProtocolScheme ordinal and the
                // response flag.
                if (!header.validateHeader(RESOLVE_PROTOCOL_SCHEME_ORDINAL,
                        MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                ResolverResolveProtocolSchemeResponseParams response =
                        ResolverResolveProtocolSchemeResponseParams.deserialize(messageWithHeader.getPayload());
                // Passes the single decoded string to the user's callback.
                mCallback.call(response.resolvedMojoUrl);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Service-side reply sender for resolveProtocolScheme.
     */
    static class ResolverResolveProtocolSchemeResponseParamsProxyToResponder implements Resolver.ResolveProtocolSchemeResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        ResolverResolveProtocolSchemeResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }


        @Override
        public void call(String resolvedMojoUrl) {
            ResolverResolveProtocolSchemeResponseParams _response = new ResolverResolveProtocolSchemeResponseParams();
            _response.resolvedMojoUrl = resolvedMojoUrl;
            // Serializes the reply under the request's ordinal and id; the result of accept is not
            // checked.
            mMessageReceiver.accept(_response.serializeWithHeader(
                    mCore,
                    new MessageHeader(
                            RESOLVE_PROTOCOL_SCHEME_ORDINAL,
                            MessageHeader.MESSAGE_IS_RESPONSE_FLAG,
                            mRequestId)));
        }
    }
}
