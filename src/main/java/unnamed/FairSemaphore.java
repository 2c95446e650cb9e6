/*
 * Plain Semaphore; fairness is whatever the caller passes and is not forced to true.
 */
package unnamed;

import java.util.concurrent.Semaphore;

public final class FairSemaphore extends Semaphore {
    public FairSemaphore(int numberOfPermits, boolean isFair) {
        super(numberOfPermits, isFair);
    }
}
