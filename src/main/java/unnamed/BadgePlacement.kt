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
 * constants. In both, the anchor sits at the origin and the badge is placed relative to it.
 */
class BadgePlacement(private val badge: Placeable, private val scope: MeasureScope, private val anchor: Placeable, private val variant: Byte) : (Placeable.PlacementScope) -> Unit {
    override operator fun invoke(placementScope: Placeable.PlacementScope) {
        with(placementScope) {
            when (variant.toInt()) {
                0 -> {
                    // A badge wider than BadgeTokens.Size switches to the with-content offsets.
                    val isWide = badge.width > with(scope) { BadgeTokens.Size.roundToPx() }
                    val horizontalOffset = if (isWide) BadgeWithContentHorizontalOffset else BadgeOffset
                    val verticalOffset = if (isWide) BadgeWithContentVerticalOffset else BadgeOffset
                    anchor.placeRelative(0, 0)
                    // The x is the anchor width minus the offset, capped so the badge ends at
                    // BadgeEndRuler. With no ruler the default is +infinity and no cap applies.
                    // For example, width 48, offset 12, badge 16 and ruler 50 give min(36, 34) =
                    // 34.
                    val badgeX = Math.min(anchor.width - with(scope) { horizontalOffset.roundToPx() }, BadgeEndRuler.current(Float.POSITIVE_INFINITY).toInt() - badge.width)
                    val verticalOffsetPx = with(scope) { verticalOffset.roundToPx() }
                    val negativeHeight = -badge.height
                    // The y is the offset minus the badge height, but never above BadgeTopRuler,
                    // whose default of -infinity sets no limit. Offset 14 and height 16 give -2.
                    badge.placeRelative(badgeX, Math.max(verticalOffsetPx + negativeHeight, BadgeTopRuler.current(Float.NEGATIVE_INFINITY).toInt()))
                    return
                }
                else -> {
                    val horizontalOffset = if (badge.width > with(scope) { androidx.compose.material.BadgeRadius.roundToPx() } * 2) androidx.compose.material.BadgeWithContentHorizontalOffset else androidx.compose.material.BadgeHorizontalOffset
                    anchor.placeRelative(0, 0)
                    // The badge rises by half its height, and the division truncates toward zero, so
                    // a height of 17 gives -8.
                    badge.placeRelative(with(scope) { horizontalOffset.roundToPx() } + anchor.width, (-badge.height) / 2)
                    return
                }
            }
        }
    }
}
