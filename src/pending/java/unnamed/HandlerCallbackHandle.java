/*
 * Cancels a callback posted to a HandlerContext's Android Handler. dispose removes every pending
 * posting of that same Runnable from the handler's queue.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.android.HandlerContext;

public final class HandlerCallbackHandle implements DisposableHandle {

    public final HandlerContext context;
    public final Runnable callback;

    public HandlerCallbackHandle(HandlerContext context, Runnable runnable) {
        this.context = context;
        this.callback = runnable;
    }

    @Override // kotlinx.coroutines.DisposableHandle
    public final void dispose() {
        Runnable callback = this.callback;
        // Removal matches by Runnable identity, so this must be the exact instance that was
        // posted.
        context.handler.removeCallbacks(callback);
    }
}
