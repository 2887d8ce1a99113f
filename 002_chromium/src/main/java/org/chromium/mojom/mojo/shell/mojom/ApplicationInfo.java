/*
 * Carries one application instance's id, url, qualifier and pid as a versioned struct that can be
 * encoded into a message and decoded from one. decode reads each field at a fixed byte offset
 * after the struct header, and encode writes it at the same offset, so the two methods must stay
 * in step. equals and hashCode cover the same four fields, so equal instances hash alike.
 */
package org.chromium.mojom.mojo.shell.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;

public final class ApplicationInfo extends Struct {

    /**
     * The 8-byte header comes first, then id at 8, pid at 12, and the url and qualifier pointers
     * at 16 and 24: 8 + 4 + 4 + 8 + 8 = 32.
     */
    private static final int STRUCT_SIZE = 32;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    public int id;
    public String url;
    public String qualifier;
    public int pid;

    private ApplicationInfo(int version) {
        super(STRUCT_SIZE, version);
    }

    public ApplicationInfo() {
        this(0);
    }

    public static ApplicationInfo deserialize(Message message) {
        return decode(new Decoder(message));
    }
    /**
     * A null decoder yields null instead of throwing, which lets callers pass in the result of a
     * pointer read directly.
     */
    public static ApplicationInfo decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
        ApplicationInfo result = new ApplicationInfo(mainDataHeader.elementsOrVersion);
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            // The two ints share the slot right after the header, so pid sits at 12 and not after
            // the strings.
            result.id = decoder.readInt(8);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.pid = decoder.readInt(12);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            // The false argument marks the string as not nullable.
            result.url = decoder.readString(16, false);
        }
        if (mainDataHeader.elementsOrVersion >= 0) {
            
            result.qualifier = decoder.readString(24, false);
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder structEncoder = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        
        // Fields are written in offset order, not declaration order, and each offset must equal
        // the one decode reads.
        structEncoder.encode(id, 8);
        
        structEncoder.encode(pid, 12);
        
        structEncoder.encode(url, 16, false);
        
        structEncoder.encode(qualifier, 24, false);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (getClass() != object.getClass()) {
            return false;
        }
        ApplicationInfo other = (ApplicationInfo) object;
        
        if (id != other.id) {
            return false;
        }
        
        if (!BindingsHelper.equals(url, other.url)) {
            return false;
        }
        
        if (!BindingsHelper.equals(qualifier, other.qualifier)) {
            return false;
        }
        
        if (pid != other.pid) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The class hash seeds the result, then the fields are folded in the same order equals
        // compares them.
        int result = 31 + getClass().hashCode();
        result = 31 * result + BindingsHelper.hashCode(id);
        result = 31 * result + BindingsHelper.hashCode(url);
        result = 31 * result + BindingsHelper.hashCode(qualifier);
        result = 31 * result + BindingsHelper.hashCode(pid);
        return result;
    }
}
