/*
 * Collects message bytes through the inherited write methods, then signs or verifies them as an
 * Ed448 message with the given context. Each sign or verify call consumes the buffer by resetting
 * it, so the message must be written again before the next operation.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.crypto.params.Ed448PrivateKeyParameters;
import org.bouncycastle.crypto.params.Ed448PublicKeyParameters;
import org.bouncycastle.math.ec.rfc8032.Ed448;
import org.bouncycastle.util.Arrays;

public final class Ed448SignatureBuffer extends ByteArrayOutputStream {
    @Override // java.io.ByteArrayOutputStream
    public final synchronized void reset() {
        // Zeroes only the used bytes before dropping the count, so the buffered message does not
        // remain in the array.
        Arrays.fill(this.buf, 0, this.count, (byte) 0);
        this.count = 0;
    }

    public final synchronized byte[] sign(Ed448PrivateKeyParameters ed448PrivateKeyParameters, byte[] context) {
        byte[] signature;
        signature = new byte[Ed448PrivateKeyParameters.SIGNATURE_SIZE];
        ed448PrivateKeyParameters.sign(0, context, this.buf, 0, this.count, signature, 0);
        reset();
        return signature;
    }

    public final boolean verify(Ed448PublicKeyParameters ed448PublicKeyParameters, byte[] context, byte[] signature) {
        synchronized (this) {
            // A signature of the wrong length returns false without calling Ed448.verify, but the
            // buffer is still reset.
            if (Ed448.SIGNATURE_SIZE == signature.length) {
                boolean verify = Ed448.verify(signature, 0, ed448PublicKeyParameters.getEncoded(), 0, context, this.buf, 0, this.count);
                reset();
                return verify;
            }
            reset();
            return false;
        }
    }
}
