/*
 * Digest that collects every update in a byte buffer and, at doFinal, either copies the buffered
 * bytes out unchanged or feeds them to the wrapped digest. The mode alternates on each doFinal
 * call. The buffer and digest fields must be set before any call, and reset clears both.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.crypto.Digest;

public final class ConcatDigest
        implements Digest
{
    public ByteArrayOutputStream buffer;
    public boolean passThrough;
    public Digest digest;

    public String getAlgorithmName()
    {
        return "NULL";
    }

    public int getDigestSize()
    {
        return digest.getDigestSize();
    }

    public void update(byte in)
    {
        buffer.write(in);
    }

    public void update(byte[] in, int inOff, int len)
    {
        buffer.write(in, inOff, len);
    }

    public int doFinal(byte[] out, int outOff)
    {
        Digest d = digest;
        byte[] originalInput = buffer.toByteArray();
        int outLen = originalInput.length;
        // In pass-through mode the output array needs room for the whole input: 100 buffered bytes
        // write 100 bytes, not getDigestSize().
        if (passThrough)
        {
            System.arraycopy(originalInput, 0, out, outOff, originalInput.length);
        }
        else
        {
            d.update(originalInput, 0, originalInput.length);
            outLen = d.doFinal(out, outOff);
        }

        reset();
        // The flip comes after reset, so consecutive doFinal calls alternate copy, hash, copy, and
        // so on, starting from the field's current value.
        passThrough = !passThrough;
        // Returns the number of bytes written to out.
        return outLen;
    }

    public void reset()
    {
        buffer.reset();
        digest.reset();
    }
}
