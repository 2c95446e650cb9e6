/*
 * A callback that takes one value and returns a result.
 */
package com.syrino.android.app.callbacks;

@FunctionalInterface
public interface MNResponder<R, T>
{
    R accept(T obj);
}
