/*
 * Carries out Skein's UBI block processing on a Threefish engine. update copies input into the
 * block buffer and advances the byte position in the tweak. encryptBlock runs one compression into
 * a caller-supplied word array, and finish zero-pads the last block and flags it before
 * compressing it. The fields are untyped and cast per method: those three methods treat state as a
 * TweakState and blockOut as a long array, while xorWithKeystream treats both as byte arrays, and
 * the two uses need different field contents.
 */
package unnamed;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.digests.SkeinEngine;
import org.bouncycastle.crypto.engines.ThreefishEngine;

public final class SkeinStream {
    public Object engine;
    public Object blockOut;
    public Object state;
    public byte[] buffer;
    public int bufferPos;
    public void finish(long[] words) {
        // Zeroes the unused tail, so a block holding 5 of 64 bytes is compressed with 59 zero
        // bytes after it.
        for (int i = bufferPos; i < buffer.length; i++) {
            buffer[i] = 0;
        }
        ((long[])((TweakState)state).data)[1] |= Long.MIN_VALUE;
        encryptBlock(words);
    }
    public void xorWithKeystream(int inOff, byte[] in, byte[] out)
    {
        byte[] outBlock = (byte[])this.blockOut;
        byte[] state = (byte[])this.state;
        // bufferPos serves here as the number of bytes to process, not as a fill position.
        int bpos = this.bufferPos;

        if (inOff + bpos > in.length) {
            InputLengthCheck.report("input buffer too short");
        } else if (bpos <= out.length) {
            ((BlockCipher)engine).processBlock(state, 0, outBlock, 0);
            for (int i = 0; i < bpos; i++)
                out[i] = (byte)(outBlock[i] ^ in[inOff + i]);
            // Shifts the state left by bpos bytes and appends this call's output, so the next
            // keystream block depends on it, in the manner of CFB mode.
            System.arraycopy(state, bpos, state, 0, state.length - bpos);
            System.arraycopy(out, 0, state, state.length - bpos, bpos);
        } else {
            OutputLengthCheck.report("output buffer too short");
        }
    }
    public void encryptBlock(long[] words)
    {
        SkeinEngine engine = (SkeinEngine)this.engine;
        ThreefishEngine cipher = engine.threefish;
        // Keys the cipher with the current chaining value and the current tweak, so the tweak
        // flags and position have to be set before this call.
        cipher.init(true, engine.chain, (long[])((TweakState)state).data);
        for (int i = 0; i < ((long[])blockOut).length; i++) {
            ((long[])blockOut)[i] = ThreefishEngine.bytesToWord(buffer, i * 8);
        }
        cipher.processBlock((long[]) blockOut, words);
        for (int i = 0; i < words.length; i++) {
            // The feed-forward XOR of the message words into the cipher output leaves the new
            // chaining value in words.
            words[i] ^= ((long[])blockOut)[i];
        }
    }
    public void update(byte[] in, int inOff, int len, long[] ubiConfig)
    {
        TweakState _state = (TweakState)state;
        int off = 0;
        while (len > off)
        {
            // A full buffer is compressed only when more input arrives. The last block therefore
            // stays buffered for finish to flag as final.
            if (bufferPos == buffer.length) {
                encryptBlock(ubiConfig);
                ((long[]) _state.data)[1] &= ~(1L << 62);
                bufferPos = 0;
            }
            int inc = Math.min(len - off, buffer.length - bufferPos);
            System.arraycopy(in, inOff + off, buffer, bufferPos, inc);
            off += inc;
            bufferPos += inc;

            // Extended mode keeps the position as a 96-bit counter across the first tweak word and
            // the low half of the second. For example, a low part of 0xFFFFFFFF plus 1 becomes 0
            // and carries 1 into the next 32 bits.
            if (_state.extended) {
                long[] lw = new long[]{
                        ((long[])_state.data)[0] & 0xFFFFFFFFL,
                        ((long[])_state.data)[0] >>> 32 & 0xFFFFFFFFL,
                        ((long[])_state.data)[1] & 0xFFFFFFFFL,
                };
                long carry = inc;
                for (int i = 0; i < lw.length; i++) {
                    lw[i] += carry;
                    carry = lw[i] >>> 32;
                }
                ((long[])_state.data)[0] = (lw[0] & 0xFFFFFFFFL) | ((lw[1] & 0xFFFFFFFFL) << 32);
                ((long[])_state.data)[1] = (((long[])_state.data)[1] & 0xFFFFFFFF00000000L) | (lw[2] & 0xFFFFFFFFL);
            } else {
                ((long[])_state.data)[0] += inc;
                // Once the plain 64-bit count passes this bound, later increments use the
                // multiword carry path above.
                if (((long[])_state.data)[0] > 9223372034707292160L) {
                    _state.extended = true;
                }
            }
        }
    }
}
