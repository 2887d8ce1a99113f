// Stand-in for the bindings runtime that the generated files import: takes a message, and tells
// whether it was accepted.
package org.chromium.mojo.bindings;

public interface MessageReceiver {
    boolean accept(Message message);
}
