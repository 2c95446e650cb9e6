@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.foundation.draganddrop.DragAndDropStartDetectorScope
import androidx.compose.foundation.gestures.PressGestureScopeImpl
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The gesture loop of PressGestureLambda: a long press asks for a drag and drop transfer at the press
 * position; the press scope is reset on each down and released or cancelled when the gesture ends.
 */
class PressGestureBlock(
    private val scope: DragAndDropStartDetectorScope,
    private val pressScope: PressGestureScopeImpl,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        scope.awaitEachGesture {
            val down = awaitFirstDown()
            down.consume()
            coroutineScope.launch { pressScope.reset() }
            var upOrCancel: PointerInputChange? = null
            try {
                upOrCancel = withTimeout(viewConfiguration.longPressTimeoutMillis) { waitForUpOrCancellation() }
                if (upOrCancel == null) {
                    coroutineScope.launch { pressScope.cancel() }
                } else {
                    upOrCancel.consume()
                    coroutineScope.launch { pressScope.release() }
                }
            } catch (_: PointerEventTimeoutCancellationException) {
                scope.requestDragAndDropTransfer(down.position)
                // The rest of the gesture is taken until every pointer is up.
                do {
                    val event = awaitPointerEvent()
                    event.changes.forEach { it.consume() }
                } while (event.changes.any { it.pressed })
                coroutineScope.launch { pressScope.release() }
            }
        }
    }
}
