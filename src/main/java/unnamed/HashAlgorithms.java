/*
 * Holds a shared MD5 digest hash function as a static constant.
 */
package unnamed;

public abstract class HashAlgorithms
{
    public static final DigestHashFunction md5Function =
            new DigestHashFunction("MD5", "Hashing.md5()");
}
