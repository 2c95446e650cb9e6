/*
 * Sits between an upstream publisher and a downstream Subscriber and passes signals through, using
 * its own AtomicBoolean value as a cancelled flag. The downstream receives this object as its
 * Subscription. Its requests therefore go straight upstream, and its cancel is handed to the
 * scheduler as a DisposeTask. After cancellation, onNext and onComplete are dropped, and errors go
 * to the global RxJavaPlugins handler.
 */
package unnamed;

import io.reactivex.FlowableSubscriber;
import io.reactivex.Scheduler;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicBoolean;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class SubscribeOnSubscriber extends AtomicBoolean implements FlowableSubscriber, Subscription {
    private static final long serialVersionUID = 1015244841293359600L;

    public final Subscriber downstream;
    public Subscription upstream;
    public final Scheduler scheduler;

    public SubscribeOnSubscriber(Subscriber downstream, Scheduler scheduler) {
        this.downstream = downstream;
        this.scheduler = scheduler;
    }

    @Override
    public final void cancel() {
        // compareAndSet lets only the first cancel schedule a task; repeat calls do nothing.
        if (compareAndSet(false, true)) {
            DisposeTask task = new DisposeTask(this, (byte) 22);
            scheduler.scheduleDirect(task);
        }
    }

    @Override
    public final void onComplete() {
        if (!get()) {
            downstream.onComplete();
        }
    }

    @Override
    public final void onError(Throwable t) {
        if (get()) {
            RxJavaPlugins.onError(t);
        } else {
            downstream.onError(t);
        }
    }

    @Override
    public final void onNext(Object obj) {
        if (!get()) {
            downstream.onNext(obj);
        }
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        // validate rejects and cancels a second subscription, so upstream is set only once.
        if (SubscriptionHelper.validate(upstream, subscription)) {
            upstream = subscription;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public final void request(long n) {
        // Needs onSubscribe to have run first, since upstream is null until then.
        upstream.request(n);
    }
}
