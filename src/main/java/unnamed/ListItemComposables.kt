/*
 * Lays out one list row in Compose with an optional leading slot, a content slot that fills the
 * remaining width, and an optional trailing slot. Each slot is vertically centred in a Row. The dp
 * constants set the row's minimum height and the padding around each slot.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ListItemComposables {
    val ListItemHeightOneLine = 48.dp

    val ListItemHeightTwoLine = 56.dp

    val IconMinWidth = 40.dp

    val IconStartPadding = 16.dp

    val IconTopPadding = 8.dp

    val ContentStartPadding = 16.dp

    val ContentEndPadding = 16.dp

    val TrailingEndPadding = 16.dp

    @Composable
    fun OneLineListItem(
        modifier: Modifier,
        leading: @Composable (() -> Unit)?,
        content: @Composable () -> Unit,
        trailing: @Composable (() -> Unit)?
    ) {
        // The minimum height is 48.dp without a leading slot and 56.dp with one. Taller content
        // can still make the row grow past either value.
        Row(
            modifier = modifier.heightIn(
                min = if (leading == null) {
                    ListItemHeightOneLine
                } else {
                    ListItemHeightTwoLine
                },
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            if (leading != null) {
                // The width minimum of 16 + 40 = 56.dp is applied before the padding, so the 16.dp
                // start padding counts toward it and the icon itself gets at least 40.dp. The top
                // and bottom padding are 8.dp each.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .widthIn(min = IconStartPadding + IconMinWidth)
                        .padding(
                            start = IconStartPadding,
                            top = IconTopPadding,
                            bottom = IconTopPadding,
                        ),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    leading()
                }
            }
            // weight(1f) gives content the width left after the leading and trailing boxes are
            // measured, so long content cannot push the trailing slot off the row.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
                    .padding(start = ContentStartPadding, end = ContentEndPadding),
                contentAlignment = Alignment.CenterStart,
            ) {
                content()
            }
            // The trailing slot gets only end padding; its start edge sits right against the
            // content's 16.dp end padding.
            if (trailing != null) {
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(end = TrailingEndPadding),
                    contentAlignment = Alignment.TopStart,
                ) {
                    trailing()
                }
            }
        }
    }
}
