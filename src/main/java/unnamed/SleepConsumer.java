package unnamed;

import org.apache.commons.lang3.function.FailableBiConsumer;

/**
 * Mode 0 does nothing. Any other mode sleeps for millis milliseconds plus nanos nanoseconds.
 */
public final class SleepConsumer implements FailableBiConsumer {
    public final byte mode;

    public SleepConsumer(byte mode) {
        this.mode = mode;
    }

    private final void ignore(Object obj, Object obj2) {
    }

    @Override // org.apache.commons.lang3.function.FailableBiConsumer
    public final void accept(Object millis, Object nanos) {
        try {
            switch (this.mode) {
                case 0:
                    break;
                default:
                    // Negative millis or nanos outside 0–999999 throw IllegalArgumentException,
                    // and null arguments throw NullPointerException. Everything, including
                    // InterruptedException, leaves unwrapped through rethrow.
                    Thread.sleep(((Long) millis).longValue(), ((Integer) nanos).intValue());
                    break;
            }
        } catch (Throwable th) {
            // rethrow never returns; the throw only tells the compiler this path ends.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
