/*
 * Runs one vertical drag gesture in a pointer-input scope. It waits for a press, then waits until
 * the pointer crosses the vertical touch slop. It reports the start position and the first drag
 * amount, forwards each later move to onDrag, and ends with onConfirm or onReject.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitVerticalPointerSlopOrCancellation
import androidx.compose.foundation.gestures.verticalDrag
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref

class AwaitVerticalDragLambda(
  val onConfirm: () -> Unit,
  val onReject: () -> Unit,
  val onOffset: (Offset) -> Unit,
  val onDrag: (PointerInputChange, Float) -> Unit,
) {
  suspend fun AwaitPointerEventScope.invoke() {
    // Passing false lets a press that another handler already consumed still start the gesture.
    val down = awaitFirstDown(false)
    val overSlop = Ref.FloatRef()
    val drag = awaitVerticalPointerSlopOrCancellation(
        down.id,
        down.type,
        SlopCaptureLambda(
            overSlop,
            1
        )
    )
    // Null means the pointer lifted or the gesture was cancelled before crossing slop, so no
    // callback runs.
    if (drag == null) return

    this@AwaitVerticalDragLambda.onOffset.invoke(drag.position)

    this@AwaitVerticalDragLambda.onDrag.invoke(drag, overSlop.element)

    // true when the drag ended normally, false when it was cancelled
    if (verticalDrag(drag.id, VerticalDragLambda(
            this@AwaitVerticalDragLambda.onDrag,
            3
        ))
    ) this@AwaitVerticalDragLambda.onConfirm.invoke() else this@AwaitVerticalDragLambda.onReject.invoke()
  }
}
