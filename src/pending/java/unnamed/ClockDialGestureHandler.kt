/*
 * Pointer input handler for a clock dial node in which the kind selects the gesture. Kind 0
 * detects drags and forwards drag and drag-end events to callbacks bound to the node; any other
 * kind detects presses and taps.
 */
package unnamed

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.ClockDialNode
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class ClockDialGestureHandler(private val node: ClockDialNode, private val kind: Byte) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        when (kind.toInt()) {
            // Only onDrag and onDragEnd are supplied, so drag start and cancel keep the
            // detectDragGestures defaults.
            0 -> detectDragGestures(onDragEnd = DragStartCallback(node, 6), onDrag = ContextLambda(node, 13))
            else -> detectTapGestures(onPress = TapGestureHandler2(node, null, 0), onTap = TapCallback(node, 29))
        }
    }
}
