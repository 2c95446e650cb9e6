/*
 * Suspends until every given Deferred completes. One completion handler is attached to each
 * Deferred, and all of them share a countdown that starts at the array size. A disposer then
 * removes every handler if the waiting coroutine is cancelled.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal class DeferredAwaiter(val deferreds : Array<Deferred<*>>) {
    companion object {
        /**
         * The field name string must match the JVM name of the backticked property below, or
         * newUpdater throws at class load.
         */
        val notCompletedCountUpdater: AtomicIntegerFieldUpdater<DeferredAwaiter> =
            AtomicIntegerFieldUpdater
                .newUpdater(
                    DeferredAwaiter::class.java,
                    "notCompletedCount\$volatile")
    }

    // Accessed reflectively through notCompletedCountUpdater
    @Volatile
    private var `notCompletedCount$volatile`: Int = deferreds.size


    suspend fun awaitAll(): Any? =
        suspendCancellableCoroutine { impl: CancellableContinuation<Any?> ->
            val size: Int = deferreds.size
            val hbs: Array<AwaitAllHandler?> = arrayOfNulls<AwaitAllHandler?>(size)
            for (index in 0 until size) {
                val job =
                    deferreds[index]
                // Starting each Deferred lets a lazy one run; otherwise it would never complete.
                job.start()
                val hb = AwaitAllHandler(this, impl)
                hb.handle = job.invokeOnCompletion(handler = hb)
                hbs[index] = hb
            }
            val ib = DisposeHandlersOnCancel(hbs)
            for (index in 0 until size) {
                val hb = hbs[index] as AwaitAllHandler
                // The shared disposer is set only after every handler exists, through a volatile
                // write, so handlers running on other threads see it.
                UnsafeAccess.unsafe.putObjectVolatile(hb, AwaitAllHandler.disposerOffset, ib)
            }
            // Handlers for all jobs have been installed
            if (impl.isCompleted) {
                // If the continuation already finished while handlers were being installed, they
                // are removed at once. Otherwise their removal waits for cancellation.
                ib.disposeAll()
            } else {
                impl.invokeOnCancellation(ib)
            }
        }
}
