/*
 * A Guava Supplier whose get builds a new, empty LinkedHashMap each time, presized for
 * expectedSize entries.
 */
package unnamed;

import com.google.common.base.Supplier;
import com.google.common.collect.Maps;

import java.io.Serializable;

public final class LinkedHashMapSupplier implements Supplier, Serializable {
    private static final long serialVersionUID = 0L;
    public final int expectedSize;

    public LinkedHashMapSupplier(int expectedSize) {
        this.expectedSize = expectedSize;
    }

    @Override
    public final Object get() {
        // A negative expectedSize makes Guava throw IllegalArgumentException here, not in the
        // constructor.
        return Maps.newLinkedHashMapWithExpectedSize(expectedSize);
    }
}
