// Stand-in for the system layer that the generated files' runtime rests on: makes in-process
// message pipes.
package org.chromium.mojo.system;

public class Core {
    /**
     * The two ends of a new pipe.
     */
    public MessagePipeHandle[] createMessagePipe() {
        MessagePipeHandle a = new MessagePipeHandle(this);
        MessagePipeHandle b = new MessagePipeHandle(this);
        MessagePipeHandle.join(a, b);
        return new MessagePipeHandle[] {a, b};
    }
}
