/*
 * Layout modifier node whose measure pass is fixed, while subclasses choose the child's
 * constraints through two hooks. Intrinsic sizes pass through to the child unchanged. The measure
 * pass asks childConstraints for the child's constraints, optionally clamps them into the incoming
 * ones, measures the child and reports exactly the child's size.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrain

abstract class AbstractMeasureModifierNode : Modifier.Node(), LayoutModifierNode {
    override fun IntrinsicMeasureScope.maxIntrinsicHeight(measurable: IntrinsicMeasurable, width: Int): Int {
        return measurable.maxIntrinsicHeight(width)
    }

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(measurable: IntrinsicMeasurable, height: Int): Int {
        return measurable.maxIntrinsicWidth(height)
    }

    final override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val childConstraints = childConstraints(measurable, constraints)
        // When clamping, constrain coerces each bound into the incoming range. For example, child
        // constraints 0..200 wide under incoming 0..100 become 0..100. Without clamping, the child
        // may get bounds outside what the parent allowed.
        val placeable = measurable.measure(if (shouldConstrainChild()) constraints.constrain(childConstraints) else childConstraints)
        return layout(placeable.width, placeable.height, placementBlock = PlacementLambda(placeable, 14.toByte()))
    }

    override fun IntrinsicMeasureScope.minIntrinsicHeight(measurable: IntrinsicMeasurable, width: Int): Int {
        return measurable.minIntrinsicHeight(width)
    }

    override fun IntrinsicMeasureScope.minIntrinsicWidth(measurable: IntrinsicMeasurable, height: Int): Int {
        return measurable.minIntrinsicWidth(height)
    }

    abstract fun childConstraints(measurable: Measurable, constraints: Constraints): Constraints

    abstract fun shouldConstrainChild(): Boolean
}
