package com.syrino.android.app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/** A text style of the app's type scale; isAllCaps upper-cases the text it is applied to. */
data class MNTextStyle(
    val style: TextStyle,
    val isAllCaps: Boolean = false,
) {
    fun copyWithAlignment(alignment: TextAlign): MNTextStyle = copy(style = style.copy(textAlign = alignment))
}
