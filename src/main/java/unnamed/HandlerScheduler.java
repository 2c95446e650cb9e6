/*
 * Runs RxJava work on the thread of an Android Handler. scheduleDirect passes the task through the
 * RxJava schedule hook, wraps it in a ScheduledRunnable sent as a delayed Message, and returns
 * that wrapper as the Disposable; createWorker gives a HandlerWorker the same handler and async
 * flag.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;

/**
 * A Scheduler backed by a Handler.
 */
public final class HandlerScheduler extends Scheduler {
	public final Handler handler;
	public final boolean async;

	public HandlerScheduler(Handler handler, boolean async) {
		this.handler = handler;
		this.async = async;
	}

	@Override public Worker createWorker() {
		return new HandlerWorker(handler, async);
	}

	@Override
	public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
		if (run == null) {
			NullErrors.reportNull("run == null");
			return null;
		}
		if (unit == null) {
			NullErrors.reportNull("unit == null");
			return null;
		}

		run = RxJavaPlugins.onSchedule(run);
		ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
		Message message = Message.obtain(handler, scheduled);
		// Asynchronous messages are not held back by the looper's synchronization barriers.
		if (async) {
			message.setAsynchronous(true);
		}
		// toMillis truncates, so a delay of 500 microseconds is posted with 0 ms.
		handler.sendMessageDelayed(message, unit.toMillis(delay));
		return scheduled;
	}
}
