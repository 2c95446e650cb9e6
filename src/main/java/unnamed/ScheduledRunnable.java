/*
 * Posted to a Handler in place of its delegate. run sends any throwable to RxJavaPlugins.onError,
 * so it never reaches the handler's thread.
 */
package unnamed;

import android.os.Handler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * A task posted to a Handler by {@link HandlerScheduler}; disposing it takes it off the handler's queue.
 */
public final class ScheduledRunnable implements Runnable, Disposable {
    public final Handler handler;
    public final Runnable delegate;
    /**
     * The flag is volatile, so isDisposed called on another thread sees it.
     */
    public volatile boolean disposed;

    public ScheduledRunnable(Handler handler, Runnable delegate) {
        this.handler = handler;
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        try {
            this.delegate.run();
        } catch (Throwable t) {
            RxJavaPlugins.onError(t);
        }
    }

    @Override
    public final void dispose() {
        // removeCallbacks matches this wrapper, which is the object that was posted; it does not
        // stop a run already under way.
        this.handler.removeCallbacks(this);
        this.disposed = true;
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }
}
