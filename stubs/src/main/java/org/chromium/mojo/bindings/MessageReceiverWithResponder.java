// Stand-in for the bindings runtime that the generated files import: a receiver that also takes
// messages whose reply goes to the responder given with them.
package org.chromium.mojo.bindings;

public interface MessageReceiverWithResponder extends MessageReceiver {
    boolean acceptWithResponder(Message message, MessageReceiver responder);
}
