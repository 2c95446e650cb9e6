/*
 * Carries cancellation from a SettableFuture to another ListenableFuture. When run, if the
 * settable future has been cancelled, the other one is cancelled with false, so a running task is
 * not interrupted; otherwise nothing happens. Both kinds behave the same, and the default branch
 * only reads Util.SDK_INT first.
 */
package unnamed;

import androidx.media3.common.util.Util;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

public final class FutureCancelRunnable implements Runnable {

    public final byte kind;
    public final SettableFuture settableFuture;
    public final ListenableFuture future;

    public FutureCancelRunnable(SettableFuture settableFuture, ListenableFuture future, byte kind) {
        this.kind = kind;
        this.settableFuture = settableFuture;
        this.future = future;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                if (this.settableFuture.isCancelled()) {
                    this.future.cancel(false);
                    return;
                }
                return;
            default:
                int i = Util.SDK_INT;
                if (this.settableFuture.isCancelled()) {
                    this.future.cancel(false);
                    return;
                }
                return;
        }
    }
}
