package com.syrino.android.app.theme

import androidx.compose.ui.graphics.Color

/** Colours that stay the same in every theme. */
object StaticColors {
    val black = Color.Black
    val white = Color.White
    val whiteAlpha50 = Color.White.copy(alpha = 0.5f)
    val whiteAlpha60 = Color.White.copy(alpha = 0.6f)
}
