/*
 * Holds an LMS signature (leaf index, one-time signature, parameter set and authentication path)
 * and converts it to and from bytes. getEncoded writes the fields in the order parse reads them
 * back. equals and hashCode compare the path arrays by content rather than by identity. parse
 * accepts several source kinds and funnels each of them into its DataInputStream branch.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.bouncycastle.pqc.crypto.lms.Composer;
import org.bouncycastle.pqc.crypto.lms.LMSigParameters;
import org.bouncycastle.util.Encodable;
import org.bouncycastle.util.io.Streams;

public final class LmsSignature implements Encodable {
    public final int index;
    public final OtsSignature otsSignature;
	public final LMSigParameters parameters;
	public final byte[][] authPath;
	
	public LmsSignature(int index, OtsSignature otsSignature, LMSigParameters parameters, byte[][] authPath) {
        this.index = index;
        this.otsSignature = otsSignature;
        this.parameters = parameters;
        this.authPath = authPath;
    }
	public byte[] getEncoded() {
        // Layout: a 4-byte big-endian index, the OTS bytes, the 4-byte parameter type code, then
        // every path node in order with no length prefixes. A reader recovers the node count and
        // size from the parameter set.
        return Composer.compose().u32str(index).bytes(otsSignature.getEncoded()).u32str(parameters.getType()).bytes(authPath).build();
    }
    public int hashCode() {
        int result = this.index;
        result = result * 31 + (this.otsSignature != null ? this.otsSignature.hashCode() : 0);
        result = result * 31 + (this.parameters != null ? this.parameters.hashCode() : 0);
        // Null fields and deepHashCode(null) count as 0. For example, index 5 with everything else
        // null hashes to 5*31*31 = 4805.
        result = result * 31 + Arrays.deepHashCode(this.authPath);
        return result;
    }
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && LmsSignature.class == other.getClass()) {
            LmsSignature that = (LmsSignature)other;
            if (this.index != that.index) {
                return false;
            } else {
                if (this.otsSignature != null) {
                    if (!this.otsSignature.equals(that.otsSignature)) {
                        return false;
                    }
                } else if (that.otsSignature != null) {
                    return false;
                }
                if (this.parameters != null) {
                    if (!this.parameters.equals(that.parameters)) {
                        return false;
                    }
                } else if (that.parameters != null) {
                    return false;
                }
                return Arrays.deepEquals(this.authPath, that.authPath);
            }
        } else {
            return false;
        }
    }
    public static LmsSignature parse(Object source) throws IOException {
        if (source instanceof LmsSignature) {
			return (LmsSignature)source;
		} else if (source instanceof DataInputStream) {
			DataInputStream stream = (DataInputStream)source;
			int index = stream.readInt();
			// The OTS parser reads from the same stream and must consume exactly its own bytes
			// before the parameter code is read.
			OtsSignature otsSignature = OtsSignature.parse(source);
			int paramsCode = stream.readInt();
			LMSigParameters parameters = (LMSigParameters)LMSigParameters.paramBuilders.get(paramsCode);
			int maxH = parameters.getH();
			// The path has h nodes of m bytes each. With h 5 and m 32 this reads 160 bytes, and
			// readFully throws EOFException if the stream ends sooner.
			byte[][] paths = new byte[maxH][];
			for (int i = 0; i < paths.length; i++) {
				paths[i] = new byte[parameters.getM()];
				stream.readFully(paths[i]);
			}
			return new LmsSignature(index, otsSignature, parameters, paths);
		} else if (source instanceof byte[]) {
            DataInputStream dstream = null;
            try {
				dstream = new DataInputStream(new ByteArrayInputStream((byte[]) source));
                return parse(dstream);
            } finally {
                if (dstream != null) {
                    dstream.close();
                }
            }
        } else if (source instanceof InputStream) { 
			// Buffers the whole stream in memory, then parses again through the byte-array branch.
			return parse(Streams.readAll((InputStream)source));
		}
		// Any other source, including null, is reported with a "cannot parse " prefix, and null is
		// returned.
		DebugLogger.report(Texts.withPrefix(source, "cannot parse "));
		return null;
    }
}
