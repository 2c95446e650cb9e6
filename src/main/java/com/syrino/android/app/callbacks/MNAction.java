package com.syrino.android.app.callbacks;

@FunctionalInterface
public interface MNAction
{
    void run();

    // onboarding: Kotlin callers run an action by calling it (`onComplete()`)
    default void invoke()
    {
        run();
    }
}
