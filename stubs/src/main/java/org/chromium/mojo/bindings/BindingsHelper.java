// Stand-in for the bindings runtime that the generated files import: field comparison for the
// structs' equals and hashCode.
package org.chromium.mojo.bindings;

import java.util.Objects;

public class BindingsHelper {
    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int hashCode(Object o) {
        return Objects.hashCode(o);
    }
}
