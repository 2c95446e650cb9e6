/*
 * Runs a mutation block directly when synchronousScrolling is set, otherwise under a 1500 ms
 * timeout, then dismisses the signals unless the priority is PreventUserInput.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout

class MutateWithTimeoutLambda(private val mutateSignals: DismissibleMutator, private val block: MutateBlock, private val priority: MutatePriority) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            if (mutateSignals.synchronousScrolling) {
                block()
            } else {
                // If the wrapped block runs longer than 1500 ms, withTimeout cancels it and throws
                // TimeoutCancellationException to the caller.
                @Suppress("UNCHECKED_CAST")
                withTimeout(1500L, BlockInvokerLambda(block, null, 6.toByte()) as suspend CoroutineScope.() -> Any?)
            }
        } finally {
            // Runs after success, timeout or failure, but never for PreventUserInput.
            if (priority != MutatePriority.PreventUserInput) {
                mutateSignals.dismiss()
            }
        }
    }
}
