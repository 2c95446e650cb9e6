/*
 * Sits between an upstream publisher and a downstream subscriber and serves as the downstream's
 * Subscription. onSubscribe must come first: it stores the upstream and hands this object down, so
 * later cancel and request calls reach that upstream. Items fill a buffer that the supplier
 * creates lazily, and each full buffer goes out as one onNext. The done flag turns later items and
 * terminal signals into no-ops.
 */
package unnamed;

import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Collection;
import java.util.concurrent.Callable;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Groups items into consecutive buffers of size items each. On completion, a partial final buffer
 * is still emitted.
 */
public final class CountBufferSubscriber implements FlowableSubscriber, Subscription {
    public final Subscriber downstream;
    /**
     * Number of items already in the current buffer; between calls it stays between 0 and size -
     * 1.
     */
    public int index;
    public final int size;
    public Subscription upstream;
    /**
     * Null until the first item after an emission, so no empty buffer is made in advance.
     */
    public Collection buffer = null;
    public boolean done = false;

    public CountBufferSubscriber(Subscriber downstream, int size, Callable bufferSupplier) {
        this.downstream = downstream;
        this.size = size;
        this.bufferSupplier = bufferSupplier;
    }

    public final Callable bufferSupplier;

    @Override // org.reactivestreams.Subscription
    public final void cancel() {
        this.upstream.cancel();
    }

    @Override // org.reactivestreams.Subscriber
    public final void onComplete() {
        if (this.done) {
            return;
        }
        this.done = true;
        Collection collection = this.buffer;
        Subscriber subscriber = this.downstream;
        // A null buffer means the last full buffer was already sent or no item came, so only
        // completion follows.
        if (collection != null && !collection.isEmpty()) {
            subscriber.onNext(collection);
        }
        subscriber.onComplete();
    }

    @Override // org.reactivestreams.Subscriber
    public final void onError(Throwable th) {
        if (this.done) {
            // A second terminal error cannot reach downstream, so it goes to the global RxJava
            // error handler.
            RxJavaPlugins.onError(th);
        } else {
            this.done = true;
            this.downstream.onError(th);
        }
    }

    @Override // org.reactivestreams.Subscriber
    public final void onNext(Object obj) {
        if (this.done) {
            return;
        }
        Collection collection = this.buffer;
        if (collection == null) {
            try {
                // A null from the supplier becomes a NullPointerException with this message and
                // takes the error path below.
                collection = (Collection) ObjectHelper.requireNonNull(this.bufferSupplier.call(), "The bufferSupplier returned a null buffer");
                this.buffer = collection;
            } catch (Throwable th) {
                // Fatal errors are rethrown; any other cancels upstream and ends downstream with
                // the error, which also sets done.
                Exceptions.throwIfFatal(th);
                cancel();
                onError(th);
                return;
            }
        }
        collection.add(obj);
        int i = this.index + 1;
        // For example, with size 3, items 1 to 3 are emitted as one collection. The index then
        // resets, and the next item starts a new buffer.
        if (i == this.size) {
            this.index = 0;
            this.buffer = null;
            this.downstream.onNext(collection);
            return;
        }
        this.index = i;
    }

    @Override // io.reactivex.FlowableSubscriber, org.reactivestreams.Subscriber
    public final void onSubscribe(Subscription subscription) {
        // validate refuses a second subscription when upstream is already set, so downstream
        // receives onSubscribe once.
        if (SubscriptionHelper.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            this.downstream.onSubscribe(this);
        }
    }

    @Override // org.reactivestreams.Subscription
    public final void request(long n) {
        // A non-positive n is rejected and reported instead of being forwarded.
        if (SubscriptionHelper.validate(n)) {
            // A request for n buffers asks upstream for n * size items, capped at Long.MAX_VALUE
            // on overflow.
            this.upstream.request(BackpressureHelper.multiplyCap(n, this.size));
        }
    }
}
