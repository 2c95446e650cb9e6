/*
 * Hands signals from an upstream publisher over to a scheduler worker. Items go into a
 * single-producer single-consumer queue, while terminal state sits in the done, error and
 * cancelled fields. The inherited atomic integer works as a work counter: each signal or
 * downstream request increments it, and only the call that lifts it from 0 schedules this object
 * on the worker. The class is abstract and does not define run, so a subclass must supply the
 * drain that the worker executes.
 */
package unnamed;

import io.reactivex.FlowableSubscriber;
import io.reactivex.Scheduler;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.internal.queue.SpscArrayQueue;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.reactivestreams.Subscription;

public abstract class AbstractObserveOnSubscriber extends AtomicInteger implements FlowableSubscriber, Subscription, Runnable {
    private static final long serialVersionUID = 9222303586456402150L;
    // Replenish threshold: three quarters of the prefetch amount.
    public final int limit;
    public volatile boolean cancelled;
    public int consumed;
    public volatile boolean done;
    public Throwable error;
    public final int prefetch;
    public final SpscArrayQueue queue;
    public final AtomicLong requested = new AtomicLong();
    public Subscription upstream;
    public final Scheduler.Worker worker;

    public AbstractObserveOnSubscriber(int prefetch, SpscArrayQueue queue, Scheduler.Worker worker) {
        this.prefetch = prefetch;
        this.queue = queue;
        // prefetch >> 2 is a quarter rounded down; for prefetch 128 that is 32, giving 96, and for
        // prefetch 1 it is 0, giving 1.
        this.limit = prefetch - (prefetch >> 2);
        this.worker = worker;
    }

    @Override // org.reactivestreams.Subscription
    public final void cancel() {
        if (!this.cancelled) {
            this.cancelled = true;
            this.upstream.cancel();
            this.worker.dispose();
            // Only a caller that finds the counter at 0 clears the queue here; otherwise the
            // increment records pending work for the drain that holds the counter.
            if (getAndIncrement() == 0) {
                this.queue.clear();
            }
        }
    }

    @Override // org.reactivestreams.Subscriber
    public final void onComplete() {
        if (!this.done) {
            this.done = true;
            if (getAndIncrement() == 0) {
                this.worker.schedule(this);
            }
        }
    }

    @Override // org.reactivestreams.Subscriber
    public final void onError(Throwable throwable) {
        // A second terminal signal is not passed on but routed to the global RxJavaPlugins error
        // handler.
        if (this.done) {
            RxJavaPlugins.onError(throwable);
            return;
        }
        // The error is written before the volatile done flag, so a thread that reads done as true
        // also sees the error.
        this.error = throwable;
        this.done = true;
        if (getAndIncrement() == 0) {
            this.worker.schedule(this);
        }
    }

    @Override // org.reactivestreams.Subscriber
    public final void onNext(Object obj) {
        if (!this.done) {
            // A full queue means upstream sent more than was requested; upstream is cancelled and
            // a MissingBackpressureException ends the stream.
            if (!this.queue.offer(obj)) {
                this.upstream.cancel();
                onError(new MissingBackpressureException("Queue is full?!"));
                return;
            }
            if (getAndIncrement() == 0) {
                this.worker.schedule(this);
            }
        }
    }

    @Override // org.reactivestreams.Subscription
    public final void request(long n) {
        // validate rejects amounts of 0 or less, and BackpressureHelper.add caps the running total
        // at Long.MAX_VALUE instead of overflowing.
        if (SubscriptionHelper.validate(n)) {
            BackpressureHelper.add(this.requested, n);
            if (getAndIncrement() == 0) {
                this.worker.schedule(this);
            }
        }
    }
}
