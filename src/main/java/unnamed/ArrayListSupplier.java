/*
 * Supplies a new, empty ArrayList on every get(), each presized to the initial capacity given at
 * construction, so no two calls share a list.
 */
package unnamed;

import com.google.common.base.Supplier;

import java.io.Serializable;
import java.util.ArrayList;

public final class ArrayListSupplier implements Supplier, Serializable {

    private final int expectedValuesPerKey;

    public ArrayListSupplier(int expectedValuesPerKey) {
        Checks.checkNonnegative(expectedValuesPerKey, "expectedValuesPerKey");
        this.expectedValuesPerKey = expectedValuesPerKey;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        // The capacity only presizes storage; each returned list starts with size 0.
        return new ArrayList(expectedValuesPerKey);
    }

}
