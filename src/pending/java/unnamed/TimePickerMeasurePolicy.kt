/*
 * Measure policy for a time picker layout with three children tagged title, timePickerContent and
 * actions. It measures the content first and decides from its shape whether to use the large
 * arrangement. It then sizes the title and actions to the content's width and hands all placeables
 * and several dp spacings to TimePickerLayoutBlock for placement. If any of the three tags is
 * missing, measuring throws NoSuchElementException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.material3.clockDialMinContainerSize
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlin.math.truncate

object TimePickerMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val size = measurables.size
        for (i in 0 until size) {
            val titleMeasurable = measurables[i]
            // Each tag takes the first matching child in list order. The nested searches return
            // from the innermost loop, so the throws below are reached only when a tag is not
            // found.
            if (titleMeasurable.layoutId == "title") {
                val size1 = measurables.size
                for (j in 0 until size1) {
                    val contentMeasurable = measurables[j]
                    if (contentMeasurable.layoutId == "timePickerContent") {
                        val size2 = measurables.size
                        for (k in 0 until size2) {
                            val actionsMeasurable = measurables[k]
                            if (actionsMeasurable.layoutId == "actions") {
                                // At density 2, 24 dp is 48 px, 16 dp is 32, 8 dp is 16 and 4 dp
                                // is 8. The 384 dp value and one 24 dp value are only passed on to
                                // the placement block.
                                val roundToPx = Dp(24.0f).roundToPx()
                                val roundToPx2 = Dp(384.0f).roundToPx()
                                val roundToPx3 = Dp(24.0f).roundToPx()
                                val roundToPx4 = Dp(16.0f).roundToPx()
                                val roundToPx5 = Dp(4.0f).roundToPx()
                                val roundToPx6 = Dp(8.0f).roundToPx()
                                val roundToPx7 = Dp(24.0f).roundToPx()
                                val roundToPx8 = Dp(24.0f).roundToPx()
                                // Width bounds pass through unchanged while minHeight is dropped,
                                // so the content picks its own height.
                                val contentPlaceable = contentMeasurable.measure(constraints.copy(minHeight = 0))
                                // Large layout when the content is wider than tall and fits the clock dial.
                                val isLarge = contentPlaceable.width > contentPlaceable.height &&
                                    contentPlaceable.height >= truncate(clockDialMinContainerSize.toPx())
                                // Both branches add the content width. For example, content 300 px
                                // wide at density 2 gives 48 * 2 + 300 = 396.
                                val width = roundToPx * 2 + (if (isLarge) contentPlaceable.width else contentPlaceable.width)
                                val actionsPlaceable = actionsMeasurable.measure(
                                    constraints.copy(minWidth = 0, maxWidth = contentPlaceable.width, minHeight = 0)
                                )
                                val titlePlaceable = titleMeasurable.measure(
                                    constraints.copy(minWidth = 0, maxWidth = contentPlaceable.width, minHeight = 0)
                                )
                                var height: Int
                                if (isLarge) {
                                    // Large height is actions + content + 8 dp + 16 dp + 4 dp,
                                    // e.g. 80 + 400 + 16 + 32 + 8 = 536 px. Any bounded max height
                                    // replaces this, so a max of 700 would win.
                                    height = actionsPlaceable.height + contentPlaceable.height + roundToPx6 + roundToPx4 + roundToPx5
                                    if (constraints.hasBoundedHeight) {
                                        height = constraints.maxHeight
                                    }
                                } else {
                                    // Compact height stacks title, content and actions with two 24
                                    // dp gaps, e.g. 40 + 500 + 80 + 48 + 48 = 716 px.
                                    height = actionsPlaceable.height + (contentPlaceable.height + (titlePlaceable.height + roundToPx7)) + roundToPx8
                                }
                                return layout(
                                    width,
                                    height,
                                    placementBlock = TimePickerLayoutBlock(
                                        isLarge, roundToPx4, contentPlaceable, roundToPx5, actionsPlaceable,
                                        roundToPx6, height, roundToPx2, this, titlePlaceable, roundToPx3,
                                        roundToPx, roundToPx7, width
                                    )
                                )
                            }
                        }
                        throw NoSuchElementException("Collection contains no element matching the predicate.")
                    }
                }
                throw NoSuchElementException("Collection contains no element matching the predicate.")
            }
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }
}
