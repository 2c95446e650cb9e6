/*
 * Null-tolerant helpers for the MN callback interfaces: each overload calls the given callback
 * with its arguments when it is non-null, and otherwise does nothing or returns the default
 * supplied by the caller.
 */
package com.syrino.android.app.callbacks;

public class MNCallback
{
    /**
     * The default is used only when function is null; a non-null function's result is returned as
     * is, even when it is null.
     */
    public static <R> R safeInvoke(MNResult<R> function, R defaultResult)
    {
        if (function != null)
            return function.run();

        return defaultResult;
    }

    public static <T> void safeInvoke(MNConsumer<T> consumer, T object)
    {
        if (consumer != null)
            consumer.accept(object);
    }

    public static <T1, T2> void safeInvoke(MNBiConsumer<T1, T2> consumer, T1 obj1, T2 obj2)
    {
        if (consumer != null)
            consumer.accept(obj1, obj2);
    }

    public static <T1, T2, T3> void safeInvoke(MNTriConsumer<T1, T2, T3> consumer, T1 obj1, T2 obj2, T3 obj3)
    {
        if (consumer != null)
            consumer.accept(obj1, obj2, obj3);
    }

    public static <T1, T2, T3, T4> void safeInvoke(MNQuadConsumer<T1, T2, T3, T4> consumer, T1 obj1, T2 obj2, T3 obj3, T4 obj4)
    {
        if (consumer != null)
            consumer.accept(obj1, obj2, obj3, obj4);
    }

    public static void safeInvoke(MNAction action)
    {
        if (action != null)
            action.run();
    }

    /**
     * For example, a null responder with defaultResponse 5 returns 5 and never looks at obj.
     */
    public static <R, T> R safeInvoke(MNResponder<R, T> responder, T obj, R defaultResponse)
    {
        if (responder != null)
            return responder.accept(obj);

        return defaultResponse;
    }

    public static <R, T1, T2> R safeInvoke(MNBiResponder<R, T1, T2> responder, T1 obj1, T2 obj2, R defaultResponse)
    {
        if (responder != null)
            return responder.accept(obj1, obj2);

        return defaultResponse;
    }

    public static <R, T1, T2, T3> R safeInvoke(MNTriResponder<R, T1, T2, T3> responder, T1 obj1, T2 obj2, T3 obj3, R defaultResponse)
    {
        if (responder != null)
            return responder.accept(obj1, obj2, obj3);

        return defaultResponse;
    }
}
