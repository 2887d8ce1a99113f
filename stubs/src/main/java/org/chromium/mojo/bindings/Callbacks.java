// Stand-in for the bindings runtime that the generated files import: the reply callbacks.
package org.chromium.mojo.bindings;

public interface Callbacks {
    interface Callback1<T1> {
        void call(T1 arg1);
    }

    interface Callback2<T1, T2> {
        void call(T1 arg1, T2 arg2);
    }
}
