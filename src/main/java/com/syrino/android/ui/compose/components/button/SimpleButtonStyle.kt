package com.syrino.android.ui.compose.components.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.syrino.android.app.theme.MNTheme

/** A button's size and colours: its fill and the colour of its label. */
sealed class SimpleButtonStyle(val size: SimpleButtonSize) {
    @Composable
    abstract fun containerColor(): Color

    @Composable
    abstract fun contentColor(): Color
}

/** The main action: filled in the theme colour. */
class SimplePrimaryButtonStyle(size: SimpleButtonSize) : SimpleButtonStyle(size) {
    @Composable
    override fun containerColor() = MNTheme.colors.fillButtonTheme

    @Composable
    override fun contentColor() = MNTheme.colors.textOnButtonTheme
}

/** A lesser action: a neutral fill. */
class SimpleSecondaryButtonStyle(size: SimpleButtonSize) : SimpleButtonStyle(size) {
    @Composable
    override fun containerColor() = MNTheme.colors.fill

    @Composable
    override fun contentColor() = MNTheme.colors.textPrimary
}

/** The least action: no fill, only the label. */
class SimpleTertiaryButtonStyle(size: SimpleButtonSize) : SimpleButtonStyle(size) {
    @Composable
    override fun containerColor() = Color.Transparent

    @Composable
    override fun contentColor() = MNTheme.colors.textPrimary
}
