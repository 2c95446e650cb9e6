/*
 * Measures the wrapped content unchanged. From its measured size and the incoming constraints, it
 * computes draggable anchors and a target value, then pushes both into the attached
 * AnchoredDraggableState. All lateinit properties must be set before the first measure. Lookahead
 * passes compute anchors only once per attachment, and onDetach clears that flag.
 */
package unnamed

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

class AnchoredDraggableAnchorsModifierNode : Modifier.Node(), LayoutModifierNode {
    lateinit var anchoredDraggableState: AnchoredDraggableState<Any>
    lateinit var anchorsCalculator: (IntSize, Constraints) -> Pair<DraggableAnchors<Any>, Any>
    lateinit var orientation: Orientation
    private var anchorsInitialized: Boolean = false

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        // Main passes always recompute, while lookahead passes compute only until one has run.
        // Example: the first lookahead (flag false) computes and sets the flag. The next lookahead
        // skips, and a following main pass computes again.
        if (!isLookingAhead || !anchorsInitialized) {
            val (anchors, calculatedTargetValue) =
                anchorsCalculator.invoke(IntSize(placeable.width, placeable.height), constraints)
            anchoredDraggableState.updateAnchors(anchors, calculatedTargetValue)
        }
        anchorsInitialized = isLookingAhead || anchorsInitialized
        return layout(
            placeable.width,
            placeable.height,
            placementBlock = NodePlacementBlock(this, this@AnchoredDraggableAnchorsModifierNode, placeable, 26)
        )
    }

    override fun onDetach() {
        anchorsInitialized = false
    }
}
