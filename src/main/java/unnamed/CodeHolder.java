/*
 * Base class that keeps one immutable integer code for subclasses.
 */
package unnamed;

public abstract class CodeHolder {
    public final int code;

    public CodeHolder(int code) {
        this.code = code;
    }
}
