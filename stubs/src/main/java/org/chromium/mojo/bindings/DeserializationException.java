// Stand-in for the bindings runtime that the generated files import: thrown by the Decoder for
// a message that does not hold what the receiving side expects.
package org.chromium.mojo.bindings;

public class DeserializationException extends RuntimeException {
    public DeserializationException(String message) {
        super(message);
    }
}
