// Stand-in for the bindings runtime that the generated files import: the base of every struct.
package org.chromium.mojo.bindings;

import org.chromium.mojo.system.Core;

public abstract class Struct {
    /**
     * The size and version are the struct's own; encode writes them from its DataHeader.
     */
    protected Struct(int size, int version) {
    }

    protected abstract void encode(Encoder encoder);

    /**
     * The header, then this struct: a message ready to send.
     */
    public ServiceMessage serializeWithHeader(Core core, MessageHeader header) {
        Encoder encoder = new Encoder(core);
        header.encode(encoder);
        encode(encoder);
        return encoder.getMessage().asServiceMessage();
    }
}
