/*
 * Measures a text field's child against the parent's width when its widest intrinsic width fits,
 * and otherwise with unbounded width, so wider content keeps its full width. The reported width is
 * then clamped to the parent's maximum. Placement is handed to HorizontalScrollPlacement, which
 * gets this modifier (scroller position, cursor offset, transformed text, layout provider), the
 * measure scope, the placeable and the clamped width.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.unit.Constraints
import kotlin.math.min

data class HorizontalScrollLayoutModifier(
    val scrollerPosition: TextFieldScrollerPosition,
    val cursorOffset: Int,
    val transformedText: TransformedText,
    val textLayoutResultProvider: () -> TextLayoutResult?
) : LayoutModifier {

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // Intrinsic width is queried at the maximum height. Only when it stays below maxWidth do
        // the constraints pass through unchanged; otherwise maxWidth is lifted to Int.MAX_VALUE.
        val childConstraints = if (measurable.maxIntrinsicWidth(constraints.maxHeight) < constraints.maxWidth) {
            constraints
        } else constraints.copy(maxWidth = Int.MAX_VALUE)

        val placeable = measurable.measure(childConstraints)
        // Example: a 500 px placeable under maxWidth 300 reports width 300, leaving 200 px beyond
        // the visible bounds.
        val width = min(placeable.width, constraints.maxWidth)

        return layout(
            width = width,
            height = placeable.height,
            placementBlock = HorizontalScrollPlacement(
                this@HorizontalScrollLayoutModifier,
                this,
                placeable,
                width,
                1.toByte()
            )
        )
    }
}
