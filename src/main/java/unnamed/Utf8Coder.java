/*
 * Holds a UTF-8 encoder and decoder made once per instance, plus two mutable cache fields that
 * start out null.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;

public final class Utf8Coder {
    /**
     * CharsetEncoder and CharsetDecoder keep internal state and are not meant for concurrent use,
     * so one instance should stay with one thread at a time.
     */
    public final CharsetEncoder encoder;
    public final CharsetDecoder decoder;
    public CharSequence cachedChars = null;
    public ByteBuffer cachedBytes = null;

    public Utf8Coder() {
        Charset charset = StandardCharsets.UTF_8;
        encoder = charset.newEncoder();
        decoder = charset.newDecoder();
    }
}
