package com.syrino.android.app.theme

import androidx.compose.ui.graphics.Color

/** Colours that stay the same in every theme. */
object StaticColors {
    val black = Color.Black
}
