package unnamed

import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Placeable

/**
 * Places the indicator on a layer that slides down with the pull: hidden above the top at rest, at
 * [threshold] once fully pulled; it casts a shadow only while pulled or [enabled].
 */
class PullToRefreshLayoutLambda(
    private val placeable: Placeable,
    private val state: PullToRefreshState,
    private val enabled: Boolean,
    private val threshold: Float,
    private val indicatorPadding: Float,
    private val indicatorShape: Shape,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            placeable.placeWithLayer(0, 0) {
                val showElevation = state.distanceFraction > 0f || enabled
                translationY = state.distanceFraction * threshold - size.height
                shadowElevation = if (showElevation) indicatorPadding else 0f
                shape = indicatorShape
                clip = true
            }
        }
    }
}
