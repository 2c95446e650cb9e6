@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.material3.BadgeEndRuler
import androidx.compose.material3.BadgeOffset
import androidx.compose.material3.BadgeTopRuler
import androidx.compose.material3.BadgeWithContentHorizontalOffset
import androidx.compose.material3.BadgeWithContentVerticalOffset
import androidx.compose.material3.tokens.BadgeTokens
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

/**
 * Variant 0 uses the Material 3 tokens and rulers, and any other variant uses the Material
 * constants. In both, badge sits at the origin and content is placed relative to it.
 */
class BadgePlacement(private val content: Placeable, private val scope: MeasureScope, private val badge: Placeable, private val variant: Byte) : (Placeable.PlacementScope) -> Unit {
    override operator fun invoke(placementScope: Placeable.PlacementScope) {
        with(placementScope) {
            when (variant.toInt()) {
                0 -> {
                    // Content wider than BadgeTokens.Size switches to the with-content offsets.
                    val isWide = content.width > with(scope) { BadgeTokens.Size.roundToPx() }
                    val horizontalOffset = if (isWide) BadgeWithContentHorizontalOffset else BadgeOffset
                    val verticalOffset = if (isWide) BadgeWithContentVerticalOffset else BadgeOffset
                    badge.placeRelative(0, 0)
                    // The x is the badge width minus the offset, capped so content ends at
                    // BadgeEndRuler. With no ruler the default is +infinity and no cap applies.
                    // For example, width 48, offset 12, content 16 and ruler 50 give min(36, 34) =
                    // 34.
                    val min = Math.min(badge.width - with(scope) { horizontalOffset.roundToPx() }, BadgeEndRuler.current(Float.POSITIVE_INFINITY).toInt() - content.width)
                    val roundToPx = with(scope) { verticalOffset.roundToPx() }
                    val negativeHeight = -content.height
                    // The y is the offset minus the content height, but never above BadgeTopRuler,
                    // whose default of -infinity sets no limit. Offset 14 and height 16 give -2.
                    content.placeRelative(min, Math.max(roundToPx + negativeHeight, BadgeTopRuler.current(Float.NEGATIVE_INFINITY).toInt()))
                    return
                }
                else -> {
                    val horizontalOffset = if (content.width > with(scope) { androidx.compose.material.BadgeRadius.roundToPx() } * 2) androidx.compose.material.BadgeWithContentHorizontalOffset else androidx.compose.material.BadgeHorizontalOffset
                    badge.placeRelative(0, 0)
                    // Content rises by half its height, and the division truncates toward zero, so
                    // a height of 17 gives -8.
                    content.placeRelative(with(scope) { horizontalOffset.roundToPx() } + badge.width, (-content.height) / 2)
                    return
                }
            }
        }
    }
}
