package com.syrino.android;

import androidx.annotation.StringRes;

import com.syrino.android.contexts.MBApplication;

/**
 * Reaches the application context from code that has none of its own, such as error factories
 * built off the UI.
 */
public final class TechDebt
{
    private TechDebt() {}

    /** The text of a string resource, as written: no formatting is applied. */
    public static String resolveString(@StringRes int id)
    {
        return MBApplication.getContext().getString(id);
    }

    /** The text of a string resource with the arguments formatted into it. */
    public static String resolveString(@StringRes int id, Object... args)
    {
        return MBApplication.getContext().getString(id, args);
    }
}
