package com.syrino.android.app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The spacing scale: spacing100 is 8 dp, the others in proportion. */
data class MNSpaces(
    val spacing050: Dp = 4.dp,
    val spacing075: Dp = 6.dp,
    val spacing100: Dp = 8.dp,
    val spacing150: Dp = 12.dp,
    val spacing200: Dp = 16.dp,
    val spacing250: Dp = 20.dp,
    val spacing300: Dp = 24.dp,
    val spacing400: Dp = 32.dp,
    val spacing800: Dp = 64.dp,
    val mobileHorizontalMargin: Dp = 16.dp,
)
