/*
 * Lets one BiFunction type front four different two-argument callables. The constructor stores a
 * delegate and a tag, and apply casts the delegate by tag and forwards both arguments. Every tag
 * other than 0 and 1 treats the second argument as a Throwable, so any other value there fails the
 * cast.
 */
package unnamed;

import java.util.function.BiFunction;

import kotlin.Unit;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableBiFunction;

/**
 * Adapts one of several two-argument functions to {@link BiFunction}, selected by {@code tag}.
 */
@SuppressWarnings({"rawtypes", "KotlinInternalInJava"})
public final class FailableBiFunctionAdapter implements java.util.function.BiFunction {
    public final Object delegate;
    @SuppressWarnings("FieldCanBeLocal")
    public final byte tag;
    public FailableBiFunctionAdapter(Object delegate, byte tag) {
        this.tag = tag;
        this.delegate = delegate;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object apply(Object o1, Object o2) {
        // Tag 0 goes through Failable.apply and tag 1 through Functions.apply, so a checked
        // exception from the delegate leaves apply unchecked.
        switch (tag){
            case 0 -> {
                return Failable.apply((FailableBiFunction) delegate, o1, o2);
            }
            case 1 -> {
                return Functions.apply((Functions.FailableBiFunction) delegate, o1, o2);
            }
            case 2 -> {
                return ((ComposeLambdaDispatcher) delegate).invoke(o1, (Throwable) o2);
            }
            default -> {
                return (Unit) ((ErrorConsumer2) delegate).invoke(o1, (Throwable) o2);
            }
        }
    }
}
