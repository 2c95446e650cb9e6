/*
 * Guava function that ignores its input and always returns the value fixed at construction; two
 * instances holding equal values are equal and hash alike.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.base.Objects;

import java.io.Serializable;

public final class ConstantFunction implements Function, Serializable {
    private static final long serialVersionUID = 0;
    private final Object value;

    public ConstantFunction(Object value) {
        this.value = value;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object input) {
        return this.value;
    }

    @Override
    public final boolean equals(Object other) {
        // Only another ConstantFunction can be equal; Objects.equal treats two null values as
        // equal.
        if (other instanceof ConstantFunction) {
            return Objects.equal(this.value, ((ConstantFunction) other).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object value = this.value;
        // A null value hashes to 0, which agrees with two null values counting as equal.
        if (value == null) {
            return 0;
        }
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return StringHelper.appendAndBuild(new StringBuilder("Functions.constant("), this.value, ")");
    }
}
