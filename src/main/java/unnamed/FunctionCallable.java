package unnamed;

import java.util.concurrent.Callable;
import java.util.function.Function;

/**
 * Calls the function with the input it was given (kind 15, {@link DispatchFunction}).
 */
public final class FunctionCallable implements Callable {
    public final Function function;
    public final Object input;
    public final byte kind;

    public FunctionCallable(Function function, Object input, byte kind) {
        this.function = function;
        this.input = input;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        return this.function.apply(this.input);
    }
}
