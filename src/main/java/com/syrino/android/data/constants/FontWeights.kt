package com.syrino.android.data.constants

import androidx.compose.ui.text.font.FontWeight

enum class FontWeights(val fontWeight: FontWeight) {
    Normal(FontWeight.Normal),
    Medium(FontWeight.Medium),
    Bold(FontWeight.Bold),
}
