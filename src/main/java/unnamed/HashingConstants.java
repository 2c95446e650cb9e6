/*
 * Holds one shared hash function instance for the SHA-1 algorithm.
 */
package unnamed;

public abstract class HashingConstants {

    public static final DigestHashFunction SHA1 = new DigestHashFunction("SHA-1", "Hashing.sha1()");
}
