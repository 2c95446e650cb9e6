/*
 * A callback that takes four values and returns nothing.
 */
package com.syrino.android.app.callbacks;

@FunctionalInterface
public interface MNQuadConsumer<T1, T2, T3, T4>
{
    void accept(T1 obj1, T2 obj2, T3 obj3, T4 obj4);
}
