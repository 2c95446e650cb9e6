/*
 * Wraps another Function and post-processes its result according to the variant byte. Variants 0
 * and 2 reject a null result with NullPointerException. Variants 1 and 3 attach a peek step using
 * ByteConsumer variant 0 to the returned Stream, and variant 4 requires the input to be an Enum.
 * Any other value wraps the function and input in FunctionCallable variant 15, runs it through
 * FutureTasks.run and returns the resulting task.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.function.Function;
import java.util.stream.Stream;

import org.apache.commons.lang3.concurrent.FutureTasks;

public final class DispatchFunction implements Function {
    public final byte variant;
    public final Function function;

    public DispatchFunction(Function function, byte variant) {
        this.variant = variant;
        this.function = function;
    }

    @Override // java.util.function.Function
    public final Object apply(Object input) {
        switch (this.variant) {
            case 0:
                return Preconditions.checkNotNull(this.function.apply(input));
            case 1:
                return ((Stream) this.function.apply(input)).peek(new ByteConsumer((byte) 0));
            case 2:
                return Preconditions.checkNotNull(this.function.apply(input));
            case 3:
                return ((Stream) this.function.apply(input)).peek(new ByteConsumer((byte) 0));
            case 4:
                return this.function.apply((Enum) input);
            default:
                return FutureTasks.run(new FunctionCallable(this.function, input, (byte) 15));
        }
    }
}
