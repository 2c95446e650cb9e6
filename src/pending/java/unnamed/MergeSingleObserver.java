/*
 * Inner observer for one Single in a merge. It holds its own Disposable through the
 * AtomicReference it extends. On success it stores the value in the volatile field and asks the
 * parent to drain. On error it detaches itself from the parent's inner slot before recording the
 * failure.
 */
package unnamed;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class MergeSingleObserver extends AtomicReference implements SingleObserver {
    private static final long serialVersionUID = 8042919737683345351L;
    public volatile Object value;

    public final MergeParent parent;

    public MergeSingleObserver(MergeParent parent) {
        this.parent = parent;
    }

    public void onSubscribe(Disposable d) {
        DisposableHelper.setOnce(this, d);
    }

    public void onSuccess(Object t) {
        this.value = t;
        this.parent.drain();
    }

    public void onError(Throwable e) {
        MergeParent mergeParent = this.parent;
        AtomicReference atomicReference = mergeParent.inner;
        // The compare-and-set is retried only while this observer is still the parent's inner. If
        // the slot has moved on, or addThrowable returns false, the error goes to
        // RxJavaPlugins.onError.
        do {
            if (atomicReference.compareAndSet(this, null)) {
                if (mergeParent.errors.addThrowable(e)) {
                    // Without delayed errors, the first failure cancels upstream and disposes the
                    // inner observer before the drain.
                    if (!mergeParent.delayErrors) {
                        mergeParent.upstream.cancel();
                        mergeParent.disposeInner();
                    }
                    mergeParent.drain();
                    return;
                }
                break;
            }
        } while (atomicReference.get() == this);
        RxJavaPlugins.onError(e);
    }
}
