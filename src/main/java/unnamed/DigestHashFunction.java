package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A hash function over a JDK message digest ("MD5", "SHA-1"); toString names the factory that made it.
 */
public final class DigestHashFunction {
    public final MessageDigest prototype;
    public final String toString;

    public DigestHashFunction(String algorithmName, String toString) {
        try {
            this.prototype = MessageDigest.getInstance(algorithmName);
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
        this.toString = toString;
    }

    @Override
    public final String toString() {
        return this.toString;
    }
}
