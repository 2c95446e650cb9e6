package unnamed

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange

/**
 * Each move of a vertical drag (kind 3, AwaitVerticalDragLambda): reports the change with its vertical
 * distance, then takes it.
 */
class VerticalDragLambda(private val onDrag: (PointerInputChange, Float) -> Unit, private val kind: Int) : (PointerInputChange) -> Unit {
    override fun invoke(change: PointerInputChange) {
        onDrag(change, change.positionChange().y)
        change.consume()
    }
}
