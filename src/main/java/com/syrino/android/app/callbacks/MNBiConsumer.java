/*
 * A callback that takes two values and returns nothing.
 */
package com.syrino.android.app.callbacks;

@FunctionalInterface
public interface MNBiConsumer<T1, T2>
{
    void accept(T1 obj1, T2 obj2);
}
