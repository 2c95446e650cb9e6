/*
 * ExecutionListener that, when a work item finishes, builds a WorkSchedulingRunnable from the
 * schedulers, the item's generational id, the configuration and the database. It hands that
 * runnable to the supplied executor, so the follow-up runs on whatever thread that executor
 * chooses.
 */
package unnamed;

import androidx.work.Configuration;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import java.util.List;
import java.util.concurrent.Executor;

public final class WorkExecutionListener implements ExecutionListener {
    public final Executor executor;
    public final List schedulers;
    public final Configuration configuration;
    public final WorkDatabase workDatabase;

    public WorkExecutionListener(Executor executor, List schedulers, Configuration configuration, WorkDatabase workDatabase) {
        this.executor = executor;
        this.schedulers = schedulers;
        this.configuration = configuration;
        this.workDatabase = workDatabase;
    }

    @Override // androidx.work.impl.ExecutionListener
    public final void onExecuted(WorkGenerationalId workGenerationalId, boolean needsReschedule) {
        // needsReschedule is not forwarded, so the same task is queued whether it is true or
        // false.
        this.executor.execute(new WorkSchedulingRunnable(this.schedulers, workGenerationalId, this.configuration, this.workDatabase, (byte) 13));
    }
}
