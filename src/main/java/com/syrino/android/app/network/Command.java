/*
 * Runs one asynchronous request through CommandExecutor.asyncExecute and keeps what is needed to
 * run it again. send wraps the caller's callbacks so that active is cleared first, holds the
 * handler weakly, stores the source and starts the request; sendWithRetry first records a retry
 * source and the status code that allows a retry. A caller can then use shouldRetry, markRetry and
 * resend to run the stored source again with the same callbacks, and cancel disposes the
 * subscription currently running.
 */
package com.syrino.android.app.network;

import com.syrino.android.app.callbacks.MNCallback;
import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.data.constants.ServerErrorPolicy;
import com.syrino.android.presenters.utils.SubscriptionHandler;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import timber.log.Timber;

import unnamed.CommandFallbackHandler;

public class Command<T>
{
    public final ServerErrorPolicy errorPolicy;

    public Disposable                           disposable;
    public boolean                              active;
    /**
     * Held weakly so the command does not keep the handler alive; once the handler is gone, resend
     * refuses to run.
     */
    public WeakReference<SubscriptionHandler>   handlerRef;
    public Observable<T>                        source;
    public Observable<T>                        retrySource;
    public MNConsumer<T>                        onSuccess;
    public MNConsumer<CommandError>             onError;
    /**
     * Used in place of the handler when send is given null.
     */
    public final CommandFallbackHandler         fallbackHandler = new CommandFallbackHandler();
    /**
     * With the default limit of 1, a recorded retry code of 503 gives shouldRetry(503) true while
     * retryCount is 0, and false after one markRetry.
     */
    public int retryLimit = 1;
    public int retryCount = 0;
    public Integer retryCode = null;

    public Command()
    {
        errorPolicy = ServerErrorPolicy.DEFAULT;
    }

    public Command(ServerErrorPolicy policy)
    {
        errorPolicy = policy;
    }

    public void cancel()
    {
        if (disposable != null)
            disposable.dispose();
    }

    public ServerErrorPolicy getErrorPolicy()
    {
        return errorPolicy;
    }

    public MNConsumer<? super T> getOnSuccess()
    {
        return onSuccess;
    }

    public Observable<T> getRetrySource()
    {
        return retrySource;
    }

    public Observable<T> getSource()
    {
        return source;
    }

    public boolean isActive()
    {
        return active;
    }

    public void markRetry()
    {
        retryCount++;
    }

    public boolean resend()
    {
        // If send was given a null handler, the reference holds null, so resend fails even though
        // send itself ran with the fallback handler.
        if (handlerRef == null || handlerRef.get() == null)
        {
            Timber.e("Subscription Handler has expired when trying to resend command.");
            return false;
        }

        if (source == null)
        {
            Timber.e("Source Observable has expired when trying to resend command.");
            return false;
        }

        active = true;
        SubscriptionHandler handler = handlerRef.get();
        SubscriptionHandler finalHandler = handler != null ? handler : fallbackHandler;
        disposable = CommandExecutor.asyncExecute(finalHandler, this, onSuccess, onError);
        return true;
    }

    public void send(SubscriptionHandler handler, Observable<T> observable, MNConsumer<T> success, MNConsumer<CommandError> error)
    {
        active = true;

        // The wrappers clear active before calling the caller's callback, so isActive is already
        // false inside it.
        onSuccess = result -> {
            active = false;
            MNCallback.safeInvoke(success, result);
        };
        onError = commandError -> {
            active = false;
            MNCallback.safeInvoke(error, commandError);
        };

        handlerRef = new WeakReference<>(handler);
        source = observable;
        SubscriptionHandler finalHandler = handler != null ? handler : fallbackHandler;
        disposable = CommandExecutor.asyncExecute(finalHandler, this, onSuccess, onError);
    }

    public void sendWithRetry(SubscriptionHandler handler, Observable<T> observable, MNConsumer<T> success, MNConsumer<CommandError> error, Observable<T> retryObservable, int statusCode)
    {
        retrySource = retryObservable;
        // Setting retryCode is what allows shouldRetry to return true; after a plain send it stays
        // null.
        retryCode = statusCode;
        send(handler, observable, success, error);
    }

    public void setRetryLimit(int limit)
    {
        retryLimit = limit;
    }

    public boolean shouldRetry(int statusCode)
    {
        // Only checks; retryCount grows only through markRetry, so a caller that skips markRetry
        // never reaches the limit.
        return retryCode != null && retryCode == statusCode && retryCount < retryLimit;
    }

}
