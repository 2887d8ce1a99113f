// Stand-in for the bindings runtime that the generated files import: the 8-byte header of a
// struct (size, version) or of an array (size, element count).
package org.chromium.mojo.bindings;

public final class DataHeader {
    public final int size;
    public final int elementsOrVersion;

    public DataHeader(int size, int elementsOrVersion) {
        this.size = size;
        this.elementsOrVersion = elementsOrVersion;
    }
}
