/*
 * Links ShellClientFactory to message pipes. Proxy turns a createShellClient call into a params
 * struct and serializes it with ordinal 0 in the header. It then passes the message to its
 * receiver. On the other end, Stub checks the header flags, decodes the params and calls the
 * implementation, while interface control messages of types -2 and -1 go to
 * InterfaceControlMessagesHelper. The params struct's encode and decode must agree on its 24-byte
 * layout.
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
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

class ShellClientFactory_Internal {



    /**
     * This header type identifies createShellClient: Proxy writes it and Stub switches on it, so
     * both sides must use the same value.
     */
    private static final int CREATE_SHELL_CLIENT_ORDINAL = 0;


    /**
     * ShellClientFactory.MANAGER refers to this object, so binding code builds proxies and stubs
     * through these methods.
     */
    public static final Interface.Manager<ShellClientFactory, ShellClientFactory.Proxy> MANAGER = new Interface.Manager<ShellClientFactory, ShellClientFactory.Proxy>() {

        public String getName() {
            return "shell::mojom::ShellClientFactory";
        }

        public int getVersion() {
            return 0;
        }

        public ShellClientFactory.Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        public Stub buildStub(Core core, ShellClientFactory impl) {
            return new Stub(core, impl);
        }

        // Lets generic binding code allocate typed arrays of the interface.
        public ShellClientFactory[] buildArray(int size) {
            return new ShellClientFactory[size];
        }
    };



    /**
     * Client side: each method call is encoded into one message and sent without waiting for a
     * reply.
     */
    static final class Proxy extends Interface.AbstractProxy implements ShellClientFactory.Proxy {


        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }


        public void createShellClient(
InterfaceRequest<ShellClient> shellClient, String name) {

                ShellClientFactoryCreateShellClientParams _message = new ShellClientFactoryCreateShellClientParams();

                _message.shellClient = shellClient;


                _message.name = name;

                // The header holds just the ordinal with no flags, which is what Stub.accept
                // requires; nothing comes back, so there is no callback.
                getProxyHandler().getMessageReceiver().accept(
                        _message.serializeWithHeader(
                                getProxyHandler().getCore(),
                                new MessageHeader(CREATE_SHELL_CLIENT_ORDINAL)));
        }



    }

    /**
     * Service side: decodes incoming messages and forwards them to the wrapped implementation.
     */
    static final class Stub extends Interface.Stub<ShellClientFactory> {

        Stub(Core core, ShellClientFactory impl) {
            super(core, impl);
        }

        /**
         * Returns true only when the message was recognized and handled; a bad header, an unknown
         * type or a decoding failure each give false.
         */
        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader =
                        message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // No flags may be set, meaning no response is expected. Messages that expect a
                // response must use acceptWithResponder instead.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
            // Interface control message: run or close pipe.
            case -2:
                return InterfaceControlMessagesHelper.handleRunOrClosePipe(MANAGER,
                            messageWithHeader);
        // If the payload is malformed, deserialize throws DeserializationException and the catch
        // below returns false without calling the implementation.
        case CREATE_SHELL_CLIENT_ORDINAL: {

                    ShellClientFactoryCreateShellClientParams data =
                            ShellClientFactoryCreateShellClientParams.deserialize(messageWithHeader.getPayload());
                    getImpl().createShellClient(

                    data.shellClient,

                    data.name);
                    return true;
                }
                // Any other type, including the -1 run control message, is refused here because it
                // arrives through acceptWithResponder.
                default:
                    return false;
                }
            } catch (DeserializationException e) {
                // The error is printed to standard error and reported as false instead of being
                // rethrown.
                System.err.println(e.toString());
                return false;
            }
        }

        /**
         * Handles only the -1 run control message. createShellClient expects no reply, so a copy
         * of it flagged for a response falls to default and is refused.
         */
        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader =
                        message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // The message must carry the expects-response flag here.
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                boolean result = false;
                switch(header.getType()) {
            // Interface control message: run.
            case -1:
                // The receiver is passed in so the helper can send the run result back.
                result = InterfaceControlMessagesHelper.handleRun(getCore(), MANAGER,
                        messageWithHeader,  receiver);
                break;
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
     * Argument struct for createShellClient: 24 bytes, made of the 8-byte header, the request
     * handle at offset 8 and the name pointer at offset 16.
     */
    static final class ShellClientFactoryCreateShellClientParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        /**
         * Version 0 is the only layout, and readAndValidateDataHeader checks headers against it.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE,0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public InterfaceRequest<ShellClient> shellClient;

        public String name;


        private ShellClientFactoryCreateShellClientParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ShellClientFactoryCreateShellClientParams() {
            this(0);
        }

        public static ShellClientFactoryCreateShellClientParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * A null decoder yields null; the header is validated before the two fields are read.
         */
        public static ShellClientFactoryCreateShellClientParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            ShellClientFactoryCreateShellClientParams result = new ShellClientFactoryCreateShellClientParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    
                    // readInterfaceRequest reads the pipe handle stored at offset 8 and wraps it
                    // as a typed request.
                    result.shellClient = decoder.readInterfaceRequest(8,  false);
                    
                }
                if (mainDataHeader.elementsOrVersion >= 0) {
                    
                    result.name = decoder.readString(16,  false);
                    
                }

            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // These offsets mirror the ones in decode; changing one without the other breaks the
            // round trip.
            Encoder dataEncoder = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
              
dataEncoder.encode(this.shellClient, 8, false);

              
dataEncoder.encode(this.name, 16, false);

        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null) {
                return false;
            }

            // An exact class match keeps equality symmetric; after it, both fields are compared
            // with BindingsHelper.
            if (getClass() != object.getClass()) {
                return false;
            }
            ShellClientFactoryCreateShellClientParams other = (ShellClientFactoryCreateShellClientParams) object;

            if (!BindingsHelper.equals(this.shellClient, other.shellClient)) {
                return false;
            }
            if (!BindingsHelper.equals(this.name, other.name)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int prime = 31;
            // Seeding with the class hash and multiplying by 31 for each field makes the order of
            // shellClient and name matter.
            int result = prime + getClass().hashCode();
            result = prime * result + BindingsHelper.hashCode(this.shellClient);
            result = prime * result + BindingsHelper.hashCode(this.name);
            return result;
        }


    }

}
