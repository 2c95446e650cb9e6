/*
 * Awaits pointer events in the given pointer input scope and hands them to a
 * TooltipPointerEventLambda, which gets the coroutine scope and tooltip state so events can drive
 * the tooltip.
 */
package unnamed

import androidx.compose.foundation.BasicTooltipState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

class TooltipPointerInputLoop(val scope: PointerInputScope, val tooltipState: BasicTooltipState) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val block = TooltipPointerEventLambda(coroutineScope, tooltipState)
        scope.awaitPointerEventScope(block)
    }
}
