/*
 * Carries three strings, a CapabilitySpec and a FilePath as one Mojo struct and converts them to
 * and from message bytes. decode checks the data header against the single known version, then
 * reads each field from a fixed byte offset. encode writes the same fields at the same offsets, so
 * the two methods must change together. equals and hashCode compare and combine every field
 * through BindingsHelper.
 */
package org.chromium.mojom.shell.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojom.mojo.common.mojom.FilePath;

public final class ResolveResult extends Struct {

    /**
     * 48 bytes is the 8-byte data header plus five 8-byte slots, one per field, which gives the
     * offsets 8, 16, 24, 32 and 40 used by decode and encode.
     */
    private static final int STRUCT_SIZE = 48;
    /**
     * Only version 0 exists, so readAndValidateDataHeader checks every incoming header against
     * this single entry.
     */
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE,0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public String name;
    public String resolvedName;
    public String qualifier;
    public CapabilitySpec capabilities;
    public FilePath packagePath;


    /**
     * The version handed to Struct is the one decoded from the wire; the public constructor always
     * uses 0.
     */
    private ResolveResult(int version) {
        super(STRUCT_SIZE, version);
    }

    public ResolveResult() {
        this(0);
    }

    public static ResolveResult deserialize(Message message) {
        return decode(new Decoder(message));
    }

    /**
     * A null decoder yields null instead of throwing; otherwise the header is validated before any
     * field is read.
     */
    public static ResolveResult decode(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
        ResolveResult result = new ResolveResult(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                
                result.name = decoder.readString(8, false);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                
                result.resolvedName = decoder.readString(16, false);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                
                result.qualifier = decoder.readString(24, false);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                
                // Nested structs sit behind a pointer slot: readPointer gives a decoder for the
                // data it points to, and the nested type's own decode parses that data.
                result.capabilities = CapabilitySpec.decode(decoder.readPointer(32, false));
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                
                result.packagePath = FilePath.decode(decoder.readPointer(40, false));
            }

        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        // getEncoderAtDataOffset places the version 0 header and returns the encoder for the body,
        // so the offsets below count from the start of the struct, as they do in decode.
        Encoder dataEncoder = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

          
        dataEncoder.encode(this.name, 8, false);
        
        
          
        dataEncoder.encode(this.resolvedName, 16, false);
        
        
          
        dataEncoder.encode(this.qualifier, 24, false);
        
        
          
        dataEncoder.encode(this.capabilities, 32, false);
        
        
          
        dataEncoder.encode(this.packagePath, 40, false);
        
        
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null) {
            return false;
        }

        // Comparing exact classes rather than using instanceof keeps equality symmetric.
        if (getClass() != object.getClass()) {
            return false;
        }
        ResolveResult other = (ResolveResult) object;

        if (!BindingsHelper.equals(this.name, other.name)) {
            return false;
        }
        if (!BindingsHelper.equals(this.resolvedName, other.resolvedName)) {
            return false;
        }
        if (!BindingsHelper.equals(this.qualifier, other.qualifier)) {
            return false;
        }
        if (!BindingsHelper.equals(this.capabilities, other.capabilities)) {
            return false;
        }
        if (!BindingsHelper.equals(this.packagePath, other.packagePath)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int prime = 31;
        // The hash starts from the class hash and multiplies by 31 before each field, so field
        // order counts and swapping the name and qualifier values changes the result.
        int result = prime + getClass().hashCode();
        result = prime * result + BindingsHelper.hashCode(this.name);
        result = prime * result + BindingsHelper.hashCode(this.resolvedName);
        result = prime * result + BindingsHelper.hashCode(this.qualifier);
        result = prime * result + BindingsHelper.hashCode(this.capabilities);
        result = prime * result + BindingsHelper.hashCode(this.packagePath);
        return result;
    }


}
