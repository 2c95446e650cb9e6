package unnamed

import androidx.compose.ui.layout.Placeable

/**
 * Placement block of a layout that places no children: kind 4 (LayoutDirectionMeasurePolicy) reports a
 * 0 by 0 layout whose children are never measured.
 */
class PlacementBlock(private val kind: Byte) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
    }
}
