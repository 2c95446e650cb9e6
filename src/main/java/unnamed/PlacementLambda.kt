package unnamed

import androidx.compose.ui.layout.Placeable

/**
 * Placement block of a layout that wraps one child: kind 14 (AbstractMeasureModifierNode) places the
 * child at the start corner, mirrored in right-to-left layouts.
 */
class PlacementLambda(private val placeable: Placeable, private val kind: Byte) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            placeable.placeRelative(0, 0)
        }
    }
}
