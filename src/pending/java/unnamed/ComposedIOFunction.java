/*
 * IOFunction that holds two functions and, on apply, hands the second function together with the
 * input to a method of the first: f when id is 0, p for any other id. Whatever f or p returns is
 * passed back unchanged, so the order of first and second given to the constructor decides which
 * object does the work.
 */
package unnamed;

import org.apache.commons.io.function.IOFunction;

public final class ComposedIOFunction implements IOFunction {
    public final byte id;
    public final org.apache.commons.io.function.IOFunction first;
    public final org.apache.commons.io.function.IOFunction second;

    public ComposedIOFunction(org.apache.commons.io.function.IOFunction first, org.apache.commons.io.function.IOFunction second, byte id) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object obj) {
        byte id = this.id;
        org.apache.commons.io.function.IOFunction second = this.second;
        org.apache.commons.io.function.IOFunction first = this.first;
        switch (id) {
            case 0:
                return first.f(second, obj);
            default:
                return first.p(second, obj);
        }
    }
}
