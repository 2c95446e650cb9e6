package com.syrino.android.app.callbacks;

/** A callback taking nothing: implementers write runThrows, callers call run. */
@FunctionalInterface
public interface MNAction
{
    void runThrows() throws Throwable;

    /** Runs runThrows; what it throws reaches the caller unchanged. */
    default void run()
    {
        try
        {
            runThrows();
        }
        catch (Throwable e)
        {
            MNAction.<RuntimeException>rethrow(e);
        }
    }

    // onboarding: Kotlin callers run an action by calling it (`onComplete()`)
    default void invoke()
    {
        run();
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void rethrow(Throwable e) throws E
    {
        throw (E) e;
    }
}
