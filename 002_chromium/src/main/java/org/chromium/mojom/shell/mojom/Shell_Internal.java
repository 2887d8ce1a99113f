/*
 * Carries one one-way call, addInstanceListener, across a Mojo message pipe. Proxy packs the
 * ApplicationManagerListener into a params struct and sends it under ordinal 0 with no flags and
 * no reply. Stub decodes that struct and calls the implementation with the listener. MANAGER
 * supplies the name, version 0 and the factories, and is passed to the control-message helpers
 * that handle the negative message types.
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
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;
import org.chromium.mojom.mojo.shell.mojom.ApplicationManagerListener;

class Shell_Internal {


    /**
     * Bindings descriptor for this interface; buildProxy and buildStub create the sending and
     * receiving ends defined below.
     */
    public static final Interface.Manager<Shell, Shell.Proxy> MANAGER = new Interface.Manager<Shell, Shell.Proxy>() {

        @Override
        public String getName() {
            return "shell::mojom::Shell";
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
        public Stub buildStub(Core core, Shell impl) {
            return new Stub(core, impl);
        }

        @Override
        public Shell[] buildArray(int size) {
            return new Shell[size];
        }
    };

    /**
     * The only message type this interface defines, shared by Proxy when sending and by Stub when
     * dispatching.
     */
    private static final int ADD_INSTANCE_LISTENER_ORDINAL = 0;

    static final class Proxy extends Interface.AbstractProxy implements Shell.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }


        /**
         * Fire-and-forget: a header built from the ordinal alone carries no flags, so the message
         * goes through the plain accept path and no callback is involved.
         */
        @Override
        public void addInstanceListener(ApplicationManagerListener listener) {
            ShellAddInstanceListenerParams _message = new ShellAddInstanceListenerParams();
            _message.listener = listener;

            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(ADD_INSTANCE_LISTENER_ORDINAL)));
        }

    }

    static final class Stub extends Interface.Stub<Shell> {

        Stub(Core core, Shell impl) {
            super(core, impl);
        }


        /**
         * Handles flagless messages, namely the -2 control message and addInstanceListener; true
         * is returned once the implementation has been called with the decoded listener.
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

                    case ADD_INSTANCE_LISTENER_ORDINAL: {

                        ShellAddInstanceListenerParams data =
                                ShellAddInstanceListenerParams.deserialize(
                                        messageWithHeader.getPayload());

                        getImpl().addInstanceListener(
                                data.listener);
                        return true;
                    }

                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // Malformed payloads are logged to standard error and reported as unhandled rather
                // than rethrown.
                System.err.println(e.toString());
                return false;
            }
        }


        /**
         * On this interface only the -1 control run message expects a response;
         * addInstanceListener sent with the expects-response flag falls to default and returns
         * false.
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
     * Request payload laid out as an 8-byte data header plus one 8-byte slot at offset 8 holding
     * the encoded interface, for STRUCT_SIZE 16; only version 0 is listed.
     */
    static final class ShellAddInstanceListenerParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public ApplicationManagerListener listener;

        private ShellAddInstanceListenerParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ShellAddInstanceListenerParams() {
            this(0);
        }

        public static ShellAddInstanceListenerParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Returns null for a null decoder; otherwise the listener is read as a non-nullable
         * interface at offset 8, and ApplicationManagerListener.MANAGER lets the decoder produce a
         * typed listener.
         */
        public static ShellAddInstanceListenerParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            ShellAddInstanceListenerParams result =
                    new ShellAddInstanceListenerParams(mainDataHeader.elementsOrVersion);


            if (mainDataHeader.elementsOrVersion >= 0) {
                result.listener = decoder.readServiceInterface(8, false, ApplicationManagerListener.MANAGER);
            }

            return result;
        }

        /**
         * Mirrors decode with the same offset, non-nullable flag and MANAGER, so the sending and
         * receiving sides stay in step.
         */
        @Override
        protected final void encode(Encoder encoder) {


            Encoder dataEncoder = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);


            dataEncoder.encode(this.listener, 8, false, ApplicationManagerListener.MANAGER);
        }

        /**
         * Equality and the matching hashCode depend only on the exact class and on the listener as
         * compared by BindingsHelper.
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
            ShellAddInstanceListenerParams other = (ShellAddInstanceListenerParams) object;
            if (!BindingsHelper.equals(this.listener, other.listener)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + getClass().hashCode();

            result = prime * result + BindingsHelper.hashCode(this.listener);
            return result;
        }
    }

}
