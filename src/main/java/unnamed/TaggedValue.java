/*
 * Immutable pair of an object and a tag. The int tag is narrowed to a byte, so 300 is stored as 44
 * and 200 as -56.
 */
package unnamed;

// Tag-value tuple.
public final class TaggedValue {
    public final Object value;
    public final byte tag;

    public TaggedValue(Object value, int tag)
    {
        this.value = value;
        this.tag = (byte)tag;
    }
}
