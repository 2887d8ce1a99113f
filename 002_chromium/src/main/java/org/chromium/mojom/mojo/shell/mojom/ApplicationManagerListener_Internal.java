/*
 * Carries ApplicationManagerListener calls across a message pipe in both directions. On the
 * sending side, Proxy packs each call's arguments into a small params struct, serializes it under
 * a header whose type is the method's ordinal, and hands it to the message receiver without
 * waiting for a reply. On the receiving side, Stub reads the header type, decodes the matching
 * params struct from the payload, and calls the same method on the wrapped implementation. The
 * ordinal constants are the only link between the two sides, so Proxy and Stub must agree on them.
 * MANAGER ties both together and is what the public interface exposes.
 */
package org.chromium.mojom.mojo.shell.mojom;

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
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

class ApplicationManagerListener_Internal {

    /**
     * The bindings use this factory to wrap a pipe as a Proxy or an implementation as a Stub, and
     * Stub also hands it to the interface-control helpers.
     */
    public static final Interface.Manager<ApplicationManagerListener, ApplicationManagerListener.Proxy> MANAGER = new Interface.Manager<ApplicationManagerListener, ApplicationManagerListener.Proxy>() {

        @Override
        public String getName() {
            // This is the namespaced interface name returned to the bindings; the :: separators
            // are part of the string, not Java syntax.
            return "mojo::shell::mojom::ApplicationManagerListener";
        }

        @Override
        public int getVersion() {
            // Version 0 matches the params structs below, each of which declares only a version 0
            // layout in its VERSION_ARRAY.
            return 0;
        }

        @Override
        public ApplicationManagerListener.Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        @Override
        public Stub buildStub(Core core, ApplicationManagerListener impl) {
            return new Stub(core, impl);
        }

        @Override
        public ApplicationManagerListener[] buildArray(int size) {
            // This lets generic code create typed arrays of this interface, which Java cannot do
            // from a type parameter alone.
            return new ApplicationManagerListener[size];
        }
    };

    /**
     * These are the message type numbers. Proxy writes them into each MessageHeader and
     * Stub.accept switches on them, so renumbering one side without the other sends calls to the
     * wrong method. Control messages use -1 and -2, so these numbers must stay apart from those.
     */
    private static final int SET_RUNNING_APPLICATIONS_ORDINAL = 0;

    private static final int APPLICATION_INSTANCE_CREATED_ORDINAL = 1;

    private static final int APPLICATION_INSTANCE_DESTROYED_ORDINAL = 2;

    private static final int APPLICATION_PID_AVAILABLE_ORDINAL = 3;

    /**
     * Each method fills a fresh params struct and serializes it with a header that carries only
     * the ordinal and no flags. It then passes the result to the receiver and ignores the boolean
     * that accept returns, so the caller learns nothing about delivery.
     */
    static final class Proxy extends Interface.AbstractProxy implements ApplicationManagerListener.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }



        @Override
        public void setRunningApplications(ApplicationInfo[] applications) {

            ApplicationManagerListenerSetRunningApplicationsParams _message = new ApplicationManagerListenerSetRunningApplicationsParams();

            _message.applications = applications;
            // Serialization runs immediately with the proxy handler's Core, so the params struct
            // is not kept after the call returns.
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(SET_RUNNING_APPLICATIONS_ORDINAL)));
        }



        @Override
        public void applicationInstanceCreated(ApplicationInfo application) {

            ApplicationManagerListenerApplicationInstanceCreatedParams _message = new ApplicationManagerListenerApplicationInstanceCreatedParams();

            _message.application = application;
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(APPLICATION_INSTANCE_CREATED_ORDINAL)));
        }



        @Override
        public void applicationInstanceDestroyed(int id) {

            ApplicationManagerListenerApplicationInstanceDestroyedParams _message = new ApplicationManagerListenerApplicationInstanceDestroyedParams();

            // Only the id is sent; the receiver gets no other detail about the destroyed instance.
            _message.id = id;
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(APPLICATION_INSTANCE_DESTROYED_ORDINAL)));
        }



        @Override
        public void applicationPidAvailable(int id, int pid) {

            ApplicationManagerListenerApplicationPidAvailableParams _message = new ApplicationManagerListenerApplicationPidAvailableParams();

            // Both ints share the one 8-byte slot after the header: id at offset 8 and pid at 12.
            _message.id = id;

            _message.pid = pid;
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(
                            getProxyHandler().getCore(),
                            new MessageHeader(APPLICATION_PID_AVAILABLE_ORDINAL)));
        }

    }

    /**
     * Incoming messages are decoded and forwarded to the implementation synchronously, on the
     * thread that calls accept. Unrecognised or malformed messages make accept return false.
     */
    static final class Stub extends Interface.Stub<ApplicationManagerListener> {

        Stub(Core core, ApplicationManagerListener impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // No flags may be set, meaning no response is expected; messages that want one go
                // to acceptWithResponder.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                // Each case decodes the whole payload before calling the implementation, so a
                // malformed payload throws before the implementation sees anything.
                switch(header.getType()) {




                    case SET_RUNNING_APPLICATIONS_ORDINAL:
                    {

                        ApplicationManagerListenerSetRunningApplicationsParams data =
                                ApplicationManagerListenerSetRunningApplicationsParams.deserialize(messageWithHeader.getPayload());

                        // Returning true means the message was handled. Exceptions thrown by the
                        // implementation, other than DeserializationException, are not caught here
                        // and propagate to whoever called accept.
                        getImpl().setRunningApplications(data.applications);
                        return true;
                    }


                    case APPLICATION_INSTANCE_CREATED_ORDINAL:
                    {

                        ApplicationManagerListenerApplicationInstanceCreatedParams data =
                                ApplicationManagerListenerApplicationInstanceCreatedParams.deserialize(messageWithHeader.getPayload());

                        getImpl().applicationInstanceCreated(data.application);
                        return true;
                    }


                    case APPLICATION_INSTANCE_DESTROYED_ORDINAL:
                    {

                        ApplicationManagerListenerApplicationInstanceDestroyedParams data =
                                ApplicationManagerListenerApplicationInstanceDestroyedParams.deserialize(messageWithHeader.getPayload());

                        getImpl().applicationInstanceDestroyed(data.id);
                        return true;
                    }


                    case APPLICATION_PID_AVAILABLE_ORDINAL:
                    {

                        ApplicationManagerListenerApplicationPidAvailableParams data =
                                ApplicationManagerListenerApplicationPidAvailableParams.deserialize(messageWithHeader.getPayload());

                        getImpl().applicationPidAvailable(data.id, data.pid);
                        return true;
                    }

                    // Interface control message: run or close pipe.
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(
                                MANAGER, messageWithHeader);
                    // Unknown types are refused by returning false rather than being silently
                    // dropped.
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // The expects-response flag must be set. No method of this interface replies, so
                // only control type -1 is accepted here.
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                // The result stays false unless the run control message handler reports success.
                boolean result = false;
                switch(header.getType()) {

                    // Interface control message: run.
                    case -1:
                        result = InterfaceControlMessagesHelper.handleRun(
                                getCore(), MANAGER, messageWithHeader, receiver);
                        break;
                    // Every ordinal of this interface is rejected here, because none of its
                    // methods sends a response.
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
     * These are the params for setRunningApplications: an 8-byte header plus one 8-byte pointer to
     * an array of pointers, each leading to an ApplicationInfo struct, so 8 + 8 = STRUCT_SIZE 16.
     */
    static final class ApplicationManagerListenerSetRunningApplicationsParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public ApplicationInfo[] applications;

        private ApplicationManagerListenerSetRunningApplicationsParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ApplicationManagerListenerSetRunningApplicationsParams() {
            this(0);
        }

        public static ApplicationManagerListenerSetRunningApplicationsParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static ApplicationManagerListenerSetRunningApplicationsParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            // Reads the struct header and checks it against the single known layout; the version
            // it reports becomes the result's version.
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            ApplicationManagerListenerSetRunningApplicationsParams result = new ApplicationManagerListenerSetRunningApplicationsParams(mainDataHeader.elementsOrVersion);
            // Version 0 is the first version that has the field, so it is read whenever the header
            // reports version 0 or later.
            if (mainDataHeader.elementsOrVersion >= 0) {

                {

                    // Follows the non-nullable pointer at offset 8 to the array; decoder1 is then
                    // positioned at the array's own header.
                    Decoder decoder1 = decoder.readPointer(8, false);
                    {
                        // Passing -1 requires no fixed length, so the element count from the
                        // header sizes the Java array, and a count of zero gives an empty array.
                        DataHeader si1 = decoder1.readDataHeaderForPointerArray(-1);
                        result.applications = new ApplicationInfo[si1.elementsOrVersion];
                        for (int i1 = 0; i1 < si1.elementsOrVersion; ++i1) {

                            {

                                // Elements start after the 8-byte array header, one 8-byte pointer
                                // each, so element 2 is read from 8 + 8 * 2 = 24. Each pointed-to
                                // struct is decoded by ApplicationInfo.decode.
                                Decoder decoder2 = decoder1.readPointer(8 + 8 * i1, false);
                                result.applications[i1] = ApplicationInfo.decode(decoder2);
                            }
                        }
                    }
                }
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // A null array is written as a null pointer in the slot at offset 8.
            if (applications == null) {
                encoder0.encodeNullPointer(8, false);
            } else {
                // Writes an array header for applications.length pointers behind slot 8 and
                // returns an encoder positioned at that array. The element offsets below are
                // therefore relative to the array, matching decode.
                Encoder encoder1 = encoder0.encodePointerArray(applications.length, 8, -1);
                for (int i0 = 0; i0 < applications.length; ++i0) {

                    // Each element's struct is written out of line, with its pointer stored at 8 +
                    // 8 * i0, the same offsets decode reads.
                    encoder1.encode(applications[i0], 8 + 8 * i0, false);
                }
            }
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
            ApplicationManagerListenerSetRunningApplicationsParams other = (ApplicationManagerListenerSetRunningApplicationsParams) object;

            // deepEquals compares the arrays element by element through ApplicationInfo.equals and
            // treats two null arrays as equal. deepHashCode below keeps hashCode consistent with
            // it.
            if (!Arrays.deepEquals(applications, other.applications)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Seeding with the class hash makes params of different types with equal fields hash
            // differently in most cases.
            int result = 31 + getClass().hashCode();

            result = 31 * result + Arrays.deepHashCode(applications);
            return result;
        }
    }

    /**
     * These are the params for applicationInstanceCreated: the header plus one pointer to an
     * ApplicationInfo, 8 + 8 = 16 bytes.
     */
    static final class ApplicationManagerListenerApplicationInstanceCreatedParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public ApplicationInfo application;

        private ApplicationManagerListenerApplicationInstanceCreatedParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ApplicationManagerListenerApplicationInstanceCreatedParams() {
            this(0);
        }

        public static ApplicationManagerListenerApplicationInstanceCreatedParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static ApplicationManagerListenerApplicationInstanceCreatedParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            ApplicationManagerListenerApplicationInstanceCreatedParams result = new ApplicationManagerListenerApplicationInstanceCreatedParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {

                {

                    // The pointer at offset 8 is followed and the struct behind it is decoded in
                    // one step.
                    result.application = ApplicationInfo.decode(decoder.readPointer(8, false));
                }
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            // The struct is written out of line behind a pointer at offset 8, mirroring decode.
            encoder0.encode(application, 8, false);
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
            ApplicationManagerListenerApplicationInstanceCreatedParams other = (ApplicationManagerListenerApplicationInstanceCreatedParams) object;

            if (!BindingsHelper.equals(application, other.application)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();

            result = 31 * result + BindingsHelper.hashCode(application);
            return result;
        }
    }

    /**
     * These are the params for applicationInstanceDestroyed: the header plus a 4-byte id at offset
     * 8. The struct is padded to 16 bytes, so bytes 12 to 15 carry nothing.
     */
    static final class ApplicationManagerListenerApplicationInstanceDestroyedParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int id;

        private ApplicationManagerListenerApplicationInstanceDestroyedParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ApplicationManagerListenerApplicationInstanceDestroyedParams() {
            this(0);
        }

        public static ApplicationManagerListenerApplicationInstanceDestroyedParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static ApplicationManagerListenerApplicationInstanceDestroyedParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            ApplicationManagerListenerApplicationInstanceDestroyedParams result = new ApplicationManagerListenerApplicationInstanceDestroyedParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {

                // Reads the id at offset 8, the same place encode writes it.
                result.id = decoder.readInt(8);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            encoder0.encode(id, 8);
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
            ApplicationManagerListenerApplicationInstanceDestroyedParams other = (ApplicationManagerListenerApplicationInstanceDestroyedParams) object;

            if (id != other.id) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();

            result = 31 * result + BindingsHelper.hashCode(id);
            return result;
        }
    }

    /**
     * These are the params for applicationPidAvailable: the header plus id at offset 8 and pid at
     * 12, which fills exactly 16 bytes.
     */
    static final class ApplicationManagerListenerApplicationPidAvailableParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int id;

        public int pid;

        private ApplicationManagerListenerApplicationPidAvailableParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ApplicationManagerListenerApplicationPidAvailableParams() {
            this(0);
        }

        public static ApplicationManagerListenerApplicationPidAvailableParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static ApplicationManagerListenerApplicationPidAvailableParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
            ApplicationManagerListenerApplicationPidAvailableParams result = new ApplicationManagerListenerApplicationPidAvailableParams(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {

                // Each int is read at the offset encode writes it. Swapping 8 and 12 on only one
                // side would silently exchange id and pid.
                result.id = decoder.readInt(8);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {

                result.pid = decoder.readInt(12);
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            encoder0.encode(id, 8);

            encoder0.encode(pid, 12);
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
            ApplicationManagerListenerApplicationPidAvailableParams other = (ApplicationManagerListenerApplicationPidAvailableParams) object;

            if (id != other.id) {
                return false;
            }

            if (pid != other.pid) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The class hash seeds the result, then id and pid are folded in the same order equals
            // compares them.
            int result = 31 + getClass().hashCode();

            result = 31 * result + BindingsHelper.hashCode(id);

            result = 31 * result + BindingsHelper.hashCode(pid);
            return result;
        }
    }
}
