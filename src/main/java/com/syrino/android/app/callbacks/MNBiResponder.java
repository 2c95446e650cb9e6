/*
 * A callback that takes two values and returns a result.
 */
package com.syrino.android.app.callbacks;

@FunctionalInterface
public interface MNBiResponder<R, T1, T2>
{
    R accept(T1 obj1, T2 obj2);
}
