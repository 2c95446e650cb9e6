/*
 * A callback that takes three values and returns nothing.
 */
package com.syrino.android.app.callbacks;

@FunctionalInterface
public interface MNTriConsumer<T1, T2, T3>
{
    void accept(T1 obj1, T2 obj2, T3 obj3);
}
