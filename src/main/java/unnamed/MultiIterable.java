/*
 * Builds an iterator whose type is fixed by kind: 0 gives a SequenceIterator over this object, 1
 * wraps the source's own iterator in an IteratorAdapter, and any other kind gives a
 * SourceIterator.
 */
package unnamed;

import java.util.Iterator;

public final class MultiIterable implements Iterable {
    public final Object source;
    public final byte kind;

    public MultiIterable(Object source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return new SequenceIterator(this);
            case 1:
                // Kind 1 needs source to be an Iterable, or the cast throws ClassCastException.
                return new IteratorAdapter(((Iterable) this.source).iterator(), (byte) 3);
            default:
                return new SourceIterator(this);
        }
    }
}
