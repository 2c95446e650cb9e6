/*
 * A callback that takes nothing and returns a result.
 */
package com.syrino.android.app.callbacks;

@FunctionalInterface
public interface MNResult<R>
{
    R run();
}
