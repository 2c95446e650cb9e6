package com.syrino.android.app.callbacks;

/** A callback taking one value: implementers write acceptThrows, callers call accept. */
@FunctionalInterface
public interface MNConsumer<T>
{
    void acceptThrows(T object) throws Throwable;

    /** Runs acceptThrows; what it throws reaches the caller unchanged. */
    default void accept(T object)
    {
        try
        {
            acceptThrows(object);
        }
        catch (Throwable e)
        {
            MNConsumer.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void rethrow(Throwable e) throws E
    {
        throw (E) e;
    }
}
