/*
 * A stateless pointer-input handler that runs tap detection, passing long presses to a
 * TapGestureCallback of kind 24 and taps to one of kind 25.
 */
package unnamed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer input handler that detects long presses and taps.
 */
object TapGesturePointerHandler : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onLongPress = TapGestureCallback(24.toByte()),
            onTap = TapGestureCallback(25.toByte())
        )
    }
}
