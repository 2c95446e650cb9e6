/*
 * Lays out two slots of one child each. The first child is measured only to learn its height, and
 * the second gets a minimum height at least that tall. Only the second child is placed, at the
 * origin, and its size becomes the layout's size.
 */
package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.unit.Constraints

object StackedSlotsMeasurePolicy : MultiContentMeasurePolicy {
    override fun MeasureScope.measure(measurables: List<List<Measurable>>, constraints: Constraints): MeasureResult {
        // single() throws unless each slot holds exactly one measurable.
        val firstMeasurable = measurables[0].single()
        val secondMeasurable = measurables[1].single()

        val firstSlotHeight = firstMeasurable.measure(constraints.copy(minHeight = 0)).height
        // E.g. incoming minHeight 0 and a first slot 120 tall make the second slot at least 120
        // tall.
        val secondSlotMinHeight = maxOf(constraints.minHeight, firstSlotHeight)

        val secondSlotPlaceable = secondMeasurable.measure(constraints.copy(minHeight = secondSlotMinHeight))

        return layout(secondSlotPlaceable.width, secondSlotPlaceable.height) {
            secondSlotPlaceable.place(0, 0)
        }
    }
}
