package com.syrino.android.app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Corner radii. */
data class MNRadii(
    val small: Dp = 4.dp,
    val medium: Dp = 8.dp,
    val large: Dp = 12.dp,
    val xLarge: Dp = 16.dp,
    val xxLarge: Dp = 24.dp,
    val circle: Dp = 1000.dp,
)
