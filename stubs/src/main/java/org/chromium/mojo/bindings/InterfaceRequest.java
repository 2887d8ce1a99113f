// Stand-in for the bindings runtime that the generated files import: the end of a pipe on which
// an implementation of I is to be bound.
package org.chromium.mojo.bindings;

import org.chromium.mojo.system.MessagePipeHandle;

public class InterfaceRequest<I extends Interface> {
    private final MessagePipeHandle mHandle;

    public InterfaceRequest(MessagePipeHandle handle) {
        mHandle = handle;
    }

    public MessagePipeHandle passHandle() {
        return mHandle;
    }
}
