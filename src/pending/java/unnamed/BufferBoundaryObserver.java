/*
 * Collects upstream items into several open buffers at once and sends each buffer downstream when
 * it closes. Open buffers live in a map guarded by synchronized (this), and a null map marks
 * termination, after which new items and closes are ignored. Closed buffers go into a queue that
 * drain empties. drain is the only method that calls onNext, onError or onComplete downstream. The
 * inherited AtomicInteger counts pending drain requests, so only one thread drains at a time.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.queue.SpscLinkedArrayQueue;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class BufferBoundaryObserver extends AtomicInteger implements Observer, Disposable {
    private static final long serialVersionUID = -8466418554264089604L;
    public volatile boolean cancelled;
    /**
     * Open buffers keyed by Long id; null once the observer has completed, failed or been
     * disposed.
     */
    public LinkedHashMap buffers;
    public final ObservableSource boundarySource;
    public final Function bufferCloseFunction;
    public final Callable bufferSupplier;
    public volatile boolean done;
    public final Observer downstream;
    public final AtomicThrowable errors;
    public long index;
    public final SpscLinkedArrayQueue queue;
    public final CompositeDisposable subscriptions;
    public final AtomicReference upstream;

    public BufferBoundaryObserver(Observer observer, ObservableSource observableSource, Function function, Callable callable) {
        this.downstream = observer;
        this.bufferSupplier = callable;
        this.boundarySource = observableSource;
        this.bufferCloseFunction = function;
        this.queue = new SpscLinkedArrayQueue(Observable.bufferSize());
        this.subscriptions = new CompositeDisposable();
        this.upstream = new AtomicReference();
        this.buffers = new LinkedHashMap();
        this.errors = new AtomicThrowable();
    }

    /**
     * Receives a close observer and the id of its buffer; the observer leaves subscriptions, the
     * buffer moves from the map to the queue, and drain runs.
     */
    public final void closeBuffer(BoundaryCloseObserver observer, long idx) {
        this.subscriptions.delete(observer);
        // The last close observer finishing also ends the upstream.
        boolean makeDone = false;
        if (this.subscriptions.size() == 0) {
            DisposableHelper.dispose(this.upstream);
            makeDone = true;
        }
        synchronized (this) {
            LinkedHashMap linkedHashMap = this.buffers;
            // After termination the map is null, so a late close does nothing, not even a drain.
            if (linkedHashMap == null) {
                return;
            }
            this.queue.offer(this.buffers.remove(Long.valueOf(idx)));
        }
        if (makeDone) {
            this.done = true;
        }
        drain();
    }

    public final void drain() {
        // Only the caller that moves the counter up from 0 drains; other callers only add to it,
        // and the loop below keeps running until those extra requests are used up.
        if (getAndIncrement() != 0) {
            return;
        }
        SpscLinkedArrayQueue spscLinkedArrayQueue = this.queue;
        Observer observer = this.downstream;
        int missed = 1;
        while (!this.cancelled) {
            boolean isDone = this.done;
            // Errors are sent only once done is set, and queued buffers are dropped in favour of
            // the error.
            if (isDone && this.errors.get() != null) {
                spscLinkedArrayQueue.clear();
                observer.onError(this.errors.terminate());
                return;
            }
            Collection collection = (Collection) spscLinkedArrayQueue.poll();
            boolean empty = collection == null;
            if (isDone && empty) {
                observer.onComplete();
                return;
            } else if (empty) {
                // Subtracts the requests handled so far; for example, missed 1 with two more drain
                // calls in the meantime leaves 2, so the loop goes on once more.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    return;
                }
            } else {
                observer.onNext(collection);
            }
        }
        // Reached only after cancellation; leftover buffers are discarded.
        spscLinkedArrayQueue.clear();
    }

    @Override // io.reactivex.disposables.Disposable
    public final void dispose() {
        // Only the first dispose of the upstream goes on to cancel the other subscriptions and
        // drop the open buffers.
        if (DisposableHelper.dispose(this.upstream)) {
            this.cancelled = true;
            this.subscriptions.dispose();
            synchronized (this) {
                this.buffers = null;
            }
            if (getAndIncrement() != 0) {
                this.queue.clear();
            }
        }
    }

    @Override // io.reactivex.disposables.Disposable
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed((Disposable) this.upstream.get());
    }

    @Override // io.reactivex.Observer
    public final void onComplete() {
        // Boundary observers are disposed first, then every open buffer is queued in map order
        // before completion.
        this.subscriptions.dispose();
        synchronized (this) {
            LinkedHashMap linkedHashMap = this.buffers;
            if (linkedHashMap == null) {
                return;
            }
            Iterator it = linkedHashMap.values().iterator();
            while (it.hasNext()) {
                this.queue.offer((Collection) it.next());
            }
            this.buffers = null;
        }
        this.done = true;
        drain();
    }

    @Override // io.reactivex.Observer
    public final void onError(Throwable th) {
        // addThrowable fails once errors has been terminated, so that error goes to the global
        // handler instead.
        if (!this.errors.addThrowable(th)) {
            RxJavaPlugins.onError(th);
            return;
        }
        this.subscriptions.dispose();
        synchronized (this) {
            // Open buffers are dropped, not emitted, when upstream fails.
            this.buffers = null;
        }
        this.done = true;
        drain();
    }

    @Override // io.reactivex.Observer
    public final void onNext(Object obj) {
        synchronized (this) {
            LinkedHashMap linkedHashMap = this.buffers;
            if (linkedHashMap != null) {
                // Each item is added to every open buffer, so overlapping buffers share items.
                Iterator it = linkedHashMap.values().iterator();
                while (it.hasNext()) {
                    ((Collection) it.next()).add(obj);
                }
            }
        }
    }

    @Override // io.reactivex.Observer
    public final void onSubscribe(Disposable disposable) {
        // setOnce accepts only the first upstream; the open-boundary observer joins subscriptions
        // before it subscribes, so the count in closeBuffer includes it.
        if (DisposableHelper.setOnce(this.upstream, disposable)) {
            BoundaryOpenObserver openObserver = new BoundaryOpenObserver(this);
            this.subscriptions.add(openObserver);
            this.boundarySource.subscribe(openObserver);
        }
    }
}
