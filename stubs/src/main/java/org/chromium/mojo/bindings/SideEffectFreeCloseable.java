// Stand-in for the bindings runtime that the generated files import: a Closeable whose close does
// nothing.
package org.chromium.mojo.bindings;

import java.io.Closeable;

public abstract class SideEffectFreeCloseable implements Closeable {
    @Override
    public void close() {
    }
}
