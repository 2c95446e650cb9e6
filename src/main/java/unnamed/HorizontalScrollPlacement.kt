@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.text.DefaultCursorThickness
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * Places a single-line text field's text scrolled so that the cursor stays in view (kind 1,
 * HorizontalScrollLayoutModifier): the scroller follows the cursor's rectangle, mirrored in right-to-left
 * layouts, and the text moves left by the scroll offset.
 */
class HorizontalScrollPlacement(
    private val modifier: HorizontalScrollLayoutModifier,
    private val measureScope: MeasureScope,
    private val placeable: Placeable,
    private val width: Int,
    private val kind: Byte,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        val rtl = measureScope.layoutDirection == LayoutDirection.Rtl
        val transformedOffset = modifier.transformedText.offsetMapping.originalToTransformed(modifier.cursorOffset)
        val cursorRect = modifier.textLayoutResultProvider()?.getCursorRect(transformedOffset) ?: Rect.Zero
        val thickness = with(measureScope) { DefaultCursorThickness.roundToPx() }
        val left = if (rtl) placeable.width - cursorRect.left - thickness else cursorRect.left
        val right = if (rtl) placeable.width - cursorRect.left else cursorRect.left + thickness
        modifier.scrollerPosition.update(
            Orientation.Horizontal,
            cursorRect.copy(left = left, right = right),
            width,
            placeable.width,
        )
        with(scope) {
            placeable.placeRelative(-modifier.scrollerPosition.offset.roundToInt(), 0)
        }
    }
}
