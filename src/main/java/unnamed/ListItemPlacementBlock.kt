@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.material3.internal.heightOrZero
import androidx.compose.material3.internal.widthOrZero
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Placeable

// Places the leading content, the three text lines and the trailing content of a list item
class ListItemPlacementBlock(
    val leading: Placeable?,
    val leadingPlaceholderY: Int,
    val centered: Boolean,
    val verticalPadding: Int,
    val overlineText: Placeable?,
    val headlineText: Placeable?,
    val supportingText: Placeable?,
    val contentHeight: Int,
    val trailing: Placeable?,
    val contentWidth: Int,
    val bodyWidth: Int,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(placementScope) {
            if (leading != null) {
                leading.placeRelative(
                    leadingPlaceholderY,
                    if (centered) verticalPadding else Alignment.CenterVertically.align(leading.height, contentHeight)
                )
            }
            // Text starts right after the leading content; leadingPlaceholderY serves as the
            // horizontal start. For example, start 16 plus a 40-wide leading gives x 56, or 16
            // with no leading.
            val textX = leadingPlaceholderY + leading.widthOrZero
            // When centered, text is pinned at the top padding. Otherwise the three lines as one
            // block are centred within contentHeight.
            val headlineY = if (centered) {
                verticalPadding
            } else {
                val totalHeight =
                    overlineText.heightOrZero + headlineText.heightOrZero + supportingText.heightOrZero
                Alignment.CenterVertically.align(totalHeight, contentHeight)
            }
            if (headlineText != null) {
                headlineText.placeRelative(textX, headlineY)
            }
            // Headline is placed first, overline below it, then supporting text. Absent lines take
            // zero height.
            val overlineY = headlineY + headlineText.heightOrZero
            if (overlineText != null) {
                overlineText.placeRelative(textX, overlineY)
            }
            val supportingY = overlineY + overlineText.heightOrZero
            if (supportingText != null) {
                supportingText.placeRelative(textX, supportingY)
            }
            if (trailing != null) {
                trailing.placeRelative(
                    contentWidth - bodyWidth - trailing.width,
                    if (!centered) Alignment.CenterVertically.align(trailing.height, contentHeight) else verticalPadding
                )
            }
        }
    }
}
