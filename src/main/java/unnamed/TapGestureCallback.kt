package unnamed

import androidx.compose.ui.geometry.Offset

/**
 * Tap callbacks of TapGesturePointerHandler: kind 24 (long press) and kind 25 (tap) take the gesture so
 * that it does not reach what lies beneath, and do nothing else.
 */
class TapGestureCallback(private val kind: Byte) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
    }
}
