/*
 * Measure step for a pull-to-refresh layout. It measures the single child with the incoming
 * constraints and reports a layout exactly as large as that child. Placement is handed to
 * PullToRefreshLayoutLambda together with the captured state, enabled flag, threshold, padding and
 * shape.
 */
package unnamed

import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

class PullToRefreshMeasureLambda(val state: PullToRefreshState, val enabled: Boolean, val threshold: Float, val indicatorPadding: Float, val indicatorShape: Shape) : Function3<MeasureScope, Measurable, Constraints, MeasureResult> {
  override operator fun invoke(measureScope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
    val defaults = PullToRefreshDefaults
    val placeable = measurable.measure(constraints)
    // The reported size is the child's size, whatever the constraints allowed.
    return measureScope.layout(placeable.width, placeable.height, placementBlock = PullToRefreshLayoutLambda(placeable, state, enabled, threshold, indicatorPadding, indicatorShape))
  }
}
