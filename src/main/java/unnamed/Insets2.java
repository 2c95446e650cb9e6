/*
 * Holds mutable edge, offset and corner radius values in int fields.
 */
package unnamed;

public final class Insets2 {
    public int bottom;
    public int cornerRadius;
    public int endOffset;
    public int left;
    public int right;
    public int startOffset;
    public int top;
}
