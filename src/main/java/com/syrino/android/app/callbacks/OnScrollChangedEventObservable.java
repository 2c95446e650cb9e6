/*
 * An RxJava Observable that emits scroll-change events for one view: each subscription builds a
 * ScrollListener, hands it to the observer as its disposable, and then registers it with the
 * view's ViewTreeObserver.
 */
package com.syrino.android.app.callbacks;

import android.view.View;

import com.jakewharton.rxbinding3.internal.Preconditions;
import com.syrino.android.presenters.utils.SubscriptionHandler;

import io.reactivex.Observable;
import io.reactivex.Observer;

import unnamed.ScrollListener;

public class OnScrollChangedEventObservable extends Observable<OnScrollChangedEvent>
{
    public final View               scrollView;
    public final SubscriptionHandler subscriptionHandler;

    public OnScrollChangedEventObservable(View view, SubscriptionHandler handler)
    {
        scrollView = view;
        subscriptionHandler = handler;
    }

    @Override
    public void subscribeActual(Observer<? super OnScrollChangedEvent> observer)
    {
        // Off the main thread the check returns false, and no listener is created or registered.
        if (!Preconditions.checkMainThread(observer)) return;

        ScrollListener listener = new ScrollListener(this, scrollView, observer);
        // onSubscribe comes before registration so the observer holds the disposable before any
        // event can arrive.
        observer.onSubscribe(listener);

        scrollView.getViewTreeObserver().addOnScrollChangedListener(listener);
    }

}
