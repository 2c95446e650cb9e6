package unnamed

import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref

/**
 * Called when a vertical drag crosses touch slop (kind 1, AwaitVerticalDragLambda): takes the change and
 * keeps the distance past slop in [overSlop].
 */
class SlopCaptureLambda(private val overSlop: Ref.FloatRef, private val kind: Int) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, over: Float) {
        change.consume()
        overSlop.element = over
    }
}
