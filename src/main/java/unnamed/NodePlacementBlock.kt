package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import kotlin.math.roundToInt

/**
 * Places the draggable content at the state's offset along the node's orientation: during lookahead
 * at the target anchor, otherwise at the current offset.
 */
class NodePlacementBlock(
    private val measureScope: MeasureScope,
    private val node: AnchoredDraggableAnchorsModifierNode,
    private val placeable: Placeable,
    private val kind: Int,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        val state = node.anchoredDraggableState
        val offset = if (measureScope.isLookingAhead) state.anchors.positionOf(state.targetValue) else state.requireOffset()
        val xOffset = if (node.orientation == Orientation.Horizontal) offset else 0f
        val yOffset = if (node.orientation == Orientation.Vertical) offset else 0f
        with(scope) {
            placeable.place(xOffset.roundToInt(), yOffset.roundToInt())
        }
    }
}
