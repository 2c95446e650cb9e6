package com.syrino.android.ui.compose.components.avatar.single

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A single avatar's [diameter], and the corner indicator (presence, role) drawn over its bottom end:
 * [indicatorDiameter] wide inside a transparent ring [indicatorRing] wide.
 */
enum class SingleAvatarSize(val diameter: Dp, val indicatorDiameter: Dp, val indicatorRing: Dp) {
    Small(24.dp, 8.dp, 1.dp),
    Medium(40.dp, 12.dp, 2.dp),
    Large(80.dp, 20.dp, 3.dp),
}

/** Clears (makes transparent) the ring around the corner indicator, so the indicator stands apart from the picture. */
fun DrawScope.clearCornerIndicatorRing(avatarSize: SingleAvatarSize) {
    val indicatorRadius = avatarSize.indicatorDiameter.toPx() / 2f
    val end = if (layoutDirection == androidx.compose.ui.unit.LayoutDirection.Rtl) indicatorRadius else size.width - indicatorRadius
    drawCircle(
        color = Color.Black,
        radius = indicatorRadius + avatarSize.indicatorRing.toPx(),
        center = Offset(end, size.height - indicatorRadius),
        blendMode = BlendMode.Clear,
    )
}
