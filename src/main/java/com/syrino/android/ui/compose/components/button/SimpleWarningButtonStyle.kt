package com.syrino.android.ui.compose.components.button

import androidx.compose.runtime.Composable
import com.syrino.android.app.theme.MNTheme

/** A destructive action: filled in the error colour. */
class SimpleWarningButtonStyle(size: SimpleButtonSize) : SimpleButtonStyle(size) {
    @Composable
    override fun containerColor() = MNTheme.colors.error

    @Composable
    override fun contentColor() = MNTheme.colors.textOnButtonTheme
}
