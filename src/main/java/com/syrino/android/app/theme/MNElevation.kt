package com.syrino.android.app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Shadow elevations. */
data class MNElevation(
    val veryHigh: Dp = 16.dp,
)
