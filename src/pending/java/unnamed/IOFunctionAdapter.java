/*
 * Adapts an IOFunction with a companion Function: apply calls first.g(arg, second) when tag is 0
 * and first.c(arg, second) for every other tag, returning that call's result.
 */
package unnamed;

import java.util.function.Function;

import org.apache.commons.io.function.IOFunction;

public final class IOFunctionAdapter implements IOFunction {
    public final byte tag;
    public final IOFunction first;
    public final Function second;

    public IOFunctionAdapter(IOFunction first, Function second, byte type) {
        this.tag = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object arg) {
        byte type = this.tag;
        Function second = this.second;
        IOFunction first = this.first;
        switch (type) {
            case 0:
                return first.g(arg, second);
            // Any nonzero tag, negatives included, lands here.
            default:
                return first.c(arg, second);
        }
    }
}
