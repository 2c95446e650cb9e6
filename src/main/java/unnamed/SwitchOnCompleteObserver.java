/*
 * Observer that works in two phases with one instance. When the first source completes, it
 * subscribes itself to the stored source and from then on relays that source's items, error and
 * completion downstream. The inherited atomic reference holds the current upstream disposable:
 * onSubscribe swaps each new one in, and dispose tears down whichever is current, so disposing
 * during either phase stops that phase.
 */
package unnamed;

import io.reactivex.CompletableObserver;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

// Subscribes to the other source when the first one completes, then forwards everything downstream.
public final class SwitchOnCompleteObserver extends AtomicReference implements Observer, CompletableObserver, Disposable {
    private static final long serialVersionUID = -8948264376121066672L;
    public final Observer downstream;
    /**
     * Not null until the switch happens; setting it to null marks the second phase.
     */
    public ObservableSource other;

    public SwitchOnCompleteObserver(ObservableSource observableSource, Observer observer) {
        this.other = observableSource;
        this.downstream = observer;
    }

    @Override // io.reactivex.disposables.Disposable
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override // io.reactivex.disposables.Disposable
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed((Disposable) get());
    }

    @Override // io.reactivex.Observer, io.reactivex.CompletableObserver
    public final void onComplete() {
        ObservableSource observableSource = this.other;
        if (observableSource == null) {
            this.downstream.onComplete();
            return;
        }
        // Clearing the field before subscribing makes the next onComplete, which then comes from
        // the second source, go downstream instead of subscribing again.
        this.other = null;
        observableSource.subscribe(this);
    }

    @Override // io.reactivex.Observer, io.reactivex.CompletableObserver
    public final void onError(Throwable throwable) {
        // Errors from either phase go straight downstream with no switch.
        this.downstream.onError(throwable);
    }

    @Override // io.reactivex.Observer
    public final void onNext(Object obj) {
        this.downstream.onNext(obj);
    }

    @Override // io.reactivex.Observer, io.reactivex.CompletableObserver
    public final void onSubscribe(Disposable disposable) {
        // replace stores the new disposable without disposing the previous one; if this observer
        // is already disposed, the new one is disposed at once.
        DisposableHelper.replace(this, disposable);
    }
}
