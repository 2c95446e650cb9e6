package com.syrino.android.app.callbacks;

import android.view.View;

/** A scroll change of a view, as OnScrollChangedEventObservable emits it. */
public class OnScrollChangedEvent
{
    public final View view;

    public OnScrollChangedEvent(View view)
    {
        this.view = view;
    }
}
