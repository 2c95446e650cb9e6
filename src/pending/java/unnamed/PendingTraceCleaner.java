/*
 * Periodically calls clean on every pending trace in a shared set. The constructor schedules this
 * object on the common executor once per second, and close runs one more pass directly.
 */
package unnamed;

import com.datadog.exec.CommonTaskExecutor;
import com.datadog.opentracing.PendingTrace;

import java.io.Closeable;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public final class PendingTraceCleaner implements Runnable, Closeable {
    /**
     * Backed by a ConcurrentHashMap, so a pass can iterate while other threads add or remove
     * traces without a ConcurrentModificationException.
     */
    public final Set traces = Collections.newSetFromMap(new ConcurrentHashMap());

    public PendingTraceCleaner() {
        // Starts with no initial delay and repeats every 1 second.
        CommonTaskExecutor.INSTANCE.scheduleAtFixedRate(TraceCleanTask.INSTANCE, this, 0L,
                1L, TimeUnit.SECONDS, "Pending trace cleaner");
    }

    @Override
    public final void close()
    {
        run();
    }

    @Override
    public final void run()
    {
        for (PendingTrace pendingTrace : (Set<PendingTrace>)traces)
            pendingTrace.clean();
    }
}
