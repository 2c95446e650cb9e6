/*
 * Looks up one work request's status in the WorkManager database by its id and converts it to a
 * WorkInfo, or returns null when no row matches.
 */
package unnamed;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.StatusRunnable;

import java.util.UUID;

public final class WorkInfoLoader extends StatusRunnable {
    public final WorkManagerImpl workManager;
    public final UUID workId;

    public WorkInfoLoader(WorkManagerImpl workManagerImpl, UUID uuid) {
        super();
        this.workManager = workManagerImpl;
        this.workId = uuid;
    }

    @Override // androidx.work.impl.utils.StatusRunnable
    public final Object a() {
        // The DAO query takes the id as a string, so the UUID is converted first.
        WorkSpec.WorkInfoPojo workStatusPojoForId = this.workManager.getWorkDatabase().workSpecDao().getWorkStatusPojoForId(this.workId.toString());
        if (workStatusPojoForId != null) {
            return workStatusPojoForId.toWorkInfo();
        }
        return null;
    }
}
