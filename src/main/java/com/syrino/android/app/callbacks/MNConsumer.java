package com.syrino.android.app.callbacks;

@FunctionalInterface
public interface MNConsumer<T>
{
    void accept(T object);
}
