package com.syrino.android.app.callbacks;

@FunctionalInterface
public interface MNAction
{
    void run();
}
