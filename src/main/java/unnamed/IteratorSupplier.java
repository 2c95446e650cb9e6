/*
 * Wraps an IOIterator as an IOSupplier whose get either advances the iterator or asks whether it
 * can.
 */
package unnamed;

import java.io.IOException;

import org.apache.commons.io.function.IOIterator;
import org.apache.commons.io.function.IOSupplier;

public final class IteratorSupplier implements IOSupplier {
    public final byte kind;
    public final IOIterator iterator;

    public IteratorSupplier(IOIterator iterator, byte kind) {
        this.kind = kind;
        this.iterator = iterator;
    }

    @Override // org.apache.commons.io.function.IOSupplier
    public final Object get() throws IOException {
        // Kind 0 returns next(), and any other value returns hasNext() boxed; IOExceptions
        // propagate unchanged.
        switch (this.kind) {
            case 0:
                return this.iterator.next();
            default:
                return Boolean.valueOf(this.iterator.hasNext());
        }
    }
}
