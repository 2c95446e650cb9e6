/*
 * Runs one of three suspend steps chosen by a byte code. Codes 0 and 1 run a SuspendAction,
 * optionally limited to 1500 ms, and then clear an in-progress flag. Any other code collapses a
 * modal wide navigation rail.
 */
package unnamed

import androidx.compose.material3.ModalWideNavigationRailOverrideScope
import androidx.compose.material3.ModalWideNavigationRailState
import kotlinx.coroutines.withTimeout

/**
 * The types of target and argument depend on variant, and a mismatched pair fails at the cast when
 * invoked.
 */
class WideRailCollapseLambda(
    private val target: Any?,
    private val argument: Any?,
    private val variant: Byte,
) : suspend () -> Unit {
    override suspend fun invoke() {
        when (variant.toInt()) {
            0 -> {
                val handler = argument as SuspendAction
                val stateHolder = target as TimedActionState
                val inProgressCounter = stateHolder.inProgress
                // Runs the action, limited to 1.5 s unless disabled, and always clears the in-progress flag.
                try {
                    if (stateHolder.withoutTimeout) {
                        handler.invoke()
                    } else {
                        // On timeout, withTimeout cancels the handler and throws
                        // TimeoutCancellationException, which propagates once the finally block
                        // has run.
                        withTimeout(1500L) { handler.invoke() }
                    }
                } finally {
                    inProgressCounter.value = false
                }
            }
            // Code 1 behaves the same as code 0, but reads its flags from a TimedActionHolder
            // instead of a TimedActionState.
            1 -> {
                val handler = argument as SuspendAction
                val stateHolder = target as TimedActionHolder
                val inProgressCounter = stateHolder.inProgress
                try {
                    if (stateHolder.withoutTimeout) {
                        handler.invoke()
                    } else {
                        withTimeout(1500L) { handler.invoke() }
                    }
                } finally {
                    inProgressCounter.value = false
                }
            }
            else -> {
                val scope = target as ModalWideNavigationRailOverrideScope
                // The passed-in state is collapsed only when shouldHideOnCollapse is set, while
                // the scope's own state is always collapsed, so both may be collapsed in turn.
                if (scope.shouldHideOnCollapse) {
                    val state = argument as ModalWideNavigationRailState
                    state.collapse()
                }
                val state = scope.state
                state.collapse()
            }
        }
    }
}
