/*
 * Reduces a Flowable to one Boolean: TRUE at the first item the predicate accepts, or FALSE if the
 * source completes without a match. It requests every item up front. It cancels the source once a
 * match is found or the predicate throws, and the done flag drops any later signal. Example: for
 * items 1, 2, 3 with predicate x > 1, item 2 completes with TRUE and item 3 is never tested.
 */
package unnamed;

import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.subscriptions.DeferredScalarSubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class FlowableAnyMatch extends DeferredScalarSubscription implements FlowableSubscriber {
    private static final long serialVersionUID = -2311252482644620661L;
    public boolean done;
    public final Predicate predicate;
    public Subscription upstream;

    public FlowableAnyMatch(Subscriber subscriber, Predicate predicate) {
        super(subscriber);
        this.predicate = predicate;
    }

    @Override // io.reactivex.internal.subscriptions.DeferredScalarSubscription, org.reactivestreams.Subscription
    public final void cancel() {
        super.cancel();
        // Cancels the source as well, since downstream will no longer take the result.
        this.upstream.cancel();
    }

    @Override // org.reactivestreams.Subscriber
    public final void onComplete() {
        if (this.done) {
            return;
        }
        this.done = true;
        complete(Boolean.FALSE);
    }

    @Override // org.reactivestreams.Subscriber
    public final void onError(Throwable e) {
        if (this.done) {
            // An error after completion cannot reach downstream, so it goes to the global
            // RxJavaPlugins handler.
            RxJavaPlugins.onError(e);
        } else {
            this.done = true;
            this.downstream.onError(e);
        }
    }

    @Override // org.reactivestreams.Subscriber
    public final void onNext(Object obj) {
        if (this.done) {
            return;
        }
        boolean matches;
        try {
            matches = this.predicate.test(obj);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            // The source is cancelled before the error is sent so it stops emitting; onError then
            // sets done.
            this.upstream.cancel();
            onError(e);
            return;
        }
        if (matches) {
            this.done = true;
            this.upstream.cancel();
            complete(Boolean.TRUE);
        }
    }

    @Override // io.reactivex.FlowableSubscriber, org.reactivestreams.Subscriber
    public final void onSubscribe(Subscription subscription) {
        if (SubscriptionHelper.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            this.downstream.onSubscribe(this);
            // The request is unbounded, since each item is only tested and never buffered.
            subscription.request(Long.MAX_VALUE);
        }
    }
}
