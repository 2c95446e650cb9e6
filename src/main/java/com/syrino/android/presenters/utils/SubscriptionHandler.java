package com.syrino.android.presenters.utils;

import io.reactivex.disposables.Disposable;

/**
 * Owns the requests started for a screen: it keeps their subscriptions and disposes of them when
 * its view goes away, so no result is delivered to a screen that no longer exists.
 */
public interface SubscriptionHandler
{
    /** Keeps the subscription of a running request until it ends or the view goes away. */
    void addSubscription(Disposable disposable);

    /** Whether the view that results are delivered to still exists. */
    boolean isViewAvailable();
}
