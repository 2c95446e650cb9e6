/*
 * Runs after a work item ends. It cancels that item's work spec id on each scheduler in the list,
 * then has WorkManager's Schedulers schedule the pending work from the database across the same
 * schedulers.
 */
package unnamed;

import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import java.util.List;

/**
 * Run after a work item finished (kind 13, WorkExecutionListener): every scheduler drops the item, then
 * the pending work is scheduled again.
 */
public final class WorkSchedulingRunnable implements Runnable {
    public final List schedulers;
    public final WorkGenerationalId workGenerationalId;
    public final Configuration configuration;
    public final WorkDatabase workDatabase;
    public final byte kind;

    public WorkSchedulingRunnable(List schedulers, WorkGenerationalId workGenerationalId, Configuration configuration, WorkDatabase workDatabase, byte kind) {
        this.schedulers = schedulers;
        this.workGenerationalId = workGenerationalId;
        this.configuration = configuration;
        this.workDatabase = workDatabase;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Cancelling first drops the finished item from every scheduler before the schedule pass.
        // Each element of the raw list is cast to Scheduler, so an element of another type throws
        // ClassCastException.
        for (Object scheduler : this.schedulers) {
            ((Scheduler) scheduler).cancel(this.workGenerationalId.getWorkSpecId());
        }
        Schedulers.schedule(this.configuration, this.workDatabase, this.schedulers);
    }
}
