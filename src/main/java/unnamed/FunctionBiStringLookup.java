/*
 * Adapts a BiFunction to the Apache Commons Text BiStringLookup interface: each lookup applies the
 * function to the key and an optional extra object, then returns the result's toString.
 */
package unnamed;

import java.util.Objects;
import java.util.function.BiFunction;

import org.apache.commons.text.lookup.BiStringLookup;

public final class FunctionBiStringLookup implements BiStringLookup {
    public final BiFunction function;

    public FunctionBiStringLookup(BiFunction function) {
        this.function = function;
    }

    @Override
    public String lookup(String key) {
        // The single-argument form passes null as the extra object.
        return lookup(key, null);
    }

    @Override
    public String lookup(String key, Object object) {
        // A null function or a null result gives null. So do IllegalArgumentException,
        // NullPointerException and SecurityException from the function; other exceptions
        // propagate.
        if (this.function == null) {
            return null;
        }
        Object value;
        try {
            value = this.function.apply(key, object);
        } catch (IllegalArgumentException | NullPointerException | SecurityException e) {
            return null;
        }
        return Objects.toString(value, null);
    }

    @Override
    public String toString() {
        return super.toString() + " [function=" + this.function + "]";
    }
}
