@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.material3.internal.heightOrZero
import androidx.compose.material3.internal.widthOrZero
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Placeable

// Places the leading content, the three text lines and the trailing content of a list item
class ListItemPlacementBlock(
    val leading: Placeable?,
    val startPadding: Int,
    val isThreeLine: Boolean,
    val topPadding: Int,
    val headlineText: Placeable?,
    val overlineText: Placeable?,
    val supportingText: Placeable?,
    val contentHeight: Int,
    val trailing: Placeable?,
    val contentWidth: Int,
    val endPadding: Int,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(placementScope) {
            if (leading != null) {
                leading.placeRelative(
                    startPadding,
                    if (isThreeLine) topPadding else Alignment.CenterVertically.align(leading.height, contentHeight)
                )
            }
            // Text starts right after the start padding and the leading content. For example,
            // start 16 plus a 40-wide leading gives x 56, or 16 with no leading.
            val textX = startPadding + leading.widthOrZero
            // For a three-line item, text is pinned at the top padding. Otherwise the three lines as
            // one block are centred within contentHeight.
            val contentY = if (isThreeLine) {
                topPadding
            } else {
                val totalHeight =
                    headlineText.heightOrZero + overlineText.heightOrZero + supportingText.heightOrZero
                Alignment.CenterVertically.align(totalHeight, contentHeight)
            }
            if (overlineText != null) {
                overlineText.placeRelative(textX, contentY)
            }
            // Overline is placed first, headline below it, then supporting text. Absent lines take
            // zero height.
            val headlineY = contentY + overlineText.heightOrZero
            if (headlineText != null) {
                headlineText.placeRelative(textX, headlineY)
            }
            val supportingY = headlineY + headlineText.heightOrZero
            if (supportingText != null) {
                supportingText.placeRelative(textX, supportingY)
            }
            if (trailing != null) {
                trailing.placeRelative(
                    contentWidth - endPadding - trailing.width,
                    if (!isThreeLine) Alignment.CenterVertically.align(trailing.height, contentHeight) else topPadding
                )
            }
        }
    }
}
