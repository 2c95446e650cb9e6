package unnamed;

import android.os.Handler;
import android.os.Message;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.concurrent.TimeUnit;

/**
 * Worker of a {@link HandlerScheduler}: posts each task to the handler, tagged with the worker so that
 * disposing the worker removes all of its pending tasks.
 */
public final class HandlerWorker extends Scheduler.Worker {
    public final Handler handler;
    public final boolean async;
    public volatile boolean disposed;

    public HandlerWorker(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public final Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        if (run == null) {
            throw new NullPointerException("run == null");
        }
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        if (this.disposed) {
            return Disposables.disposed();
        }
        run = RxJavaPlugins.onSchedule(run);
        ScheduledRunnable scheduled = new ScheduledRunnable(this.handler, run);
        Message message = Message.obtain(this.handler, scheduled);
        message.obj = this;
        if (this.async) {
            message.setAsynchronous(true);
        }
        this.handler.sendMessageDelayed(message, unit.toMillis(delay));
        // A dispose that raced the send removes the task again.
        if (this.disposed) {
            this.handler.removeCallbacks(scheduled);
            return Disposables.disposed();
        }
        return scheduled;
    }

    @Override
    public final void dispose() {
        this.disposed = true;
        this.handler.removeCallbacksAndMessages(this);
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }
}
