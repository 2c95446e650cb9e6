package com.syrino.android.features.course.compose.components

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import com.syrino.android.features.course.constants.TableOfContentItemRoundedBorders

/**
 * Draws the border of one slice of a table-of-contents card: the sides always, the top edge on a
 * TOP or BOTH slice and the bottom edge on a BOTTOM or BOTH slice, so stacked slices show one
 * outline. The open edges are drawn past the slice, where the clip cuts them off.
 */
class TocCardBorderDrawer(
    private val width: Dp,
    private val radius: Dp,
    private val borders: TableOfContentItemRoundedBorders,
    private val color: Color,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        val stroke = width.toPx()
        val overhang = radius.toPx() + stroke
        val top = borders == TableOfContentItemRoundedBorders.TOP || borders == TableOfContentItemRoundedBorders.BOTH
        val bottom = borders == TableOfContentItemRoundedBorders.BOTTOM || borders == TableOfContentItemRoundedBorders.BOTH
        val startY = if (top) stroke / 2 else -overhang
        val endY = if (bottom) size.height - stroke / 2 else size.height + overhang
        drawRoundRect(
            color = color,
            topLeft = Offset(stroke / 2, startY),
            size = Size(size.width - stroke, endY - startY),
            cornerRadius = CornerRadius(radius.toPx()),
            style = Stroke(stroke),
        )
    }
}
