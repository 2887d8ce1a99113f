// Stand-in for the bindings runtime that the generated files import: answers the interface
// control messages, -1 (run: a query of the version) and -2 (run or close pipe: a required
// version), each a struct with an int at 8.
package org.chromium.mojo.bindings;

import org.chromium.mojo.system.Core;

public class InterfaceControlMessagesHelper {
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(16, 0)};

    private static class VersionParams extends Struct {
        final int version;

        VersionParams(int version) {
            super(16, 0);
            this.version = version;
        }

        @Override
        protected void encode(Encoder encoder) {
            encoder.getEncoderAtDataOffset(VERSION_ARRAY[0]).encode(version, 8);
        }
    }

    /**
     * Answers with the manager's version, under the request's id.
     */
    public static boolean handleRun(Core core, Interface.Manager<?, ?> manager,
            ServiceMessage message, MessageReceiver responder) {
        MessageHeader header = new MessageHeader(-1, MessageHeader.MESSAGE_IS_RESPONSE_FLAG,
                message.getHeader().getRequestId());
        return responder.accept(new VersionParams(manager.getVersion())
                .serializeWithHeader(core, header));
    }

    /**
     * Accepts the message where the version it requires is at most the manager's.
     */
    public static boolean handleRunOrClosePipe(Interface.Manager<?, ?> manager,
            ServiceMessage message) {
        Decoder decoder = new Decoder(message.getPayload());
        decoder.readAndValidateDataHeader(VERSION_ARRAY);
        return decoder.readInt(8) <= manager.getVersion();
    }
}
