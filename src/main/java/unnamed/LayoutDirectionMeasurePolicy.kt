/*
 * Measures no children and reports a zero-size layout; its only effect is copying the given layout
 * direction into the shared ContentSizeState each time measurement runs.
 */
package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection

class LayoutDirectionMeasurePolicy(
    val target: ContentSizeState,
    val layoutDirection: LayoutDirection,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Overwritten on every measure pass, so target holds the direction from the latest pass;
        // measurables and constraints are ignored.
        target.layoutDirection = layoutDirection
        return layout(0, 0, placementBlock = PlacementBlock(4.toByte()))
    }
}
