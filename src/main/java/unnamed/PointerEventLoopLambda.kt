/*
 * Awaits pointer events in the Initial pass and hands each available MotionEvent to callback; the
 * loop has no exit, so only an exception ends it.
 */
package unnamed

import android.view.MotionEvent
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

suspend fun AwaitPointerEventScope.pointerEventLoop(callback: (MotionEvent) -> Unit) {
  while (true) {
    awaitPointerEvent(PointerEventPass.Initial).motionEvent?.let(callback)
  }
}
