package com.syrino.android.ui.dialogs.compose

import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimpleButtonStyle
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.compose.components.button.SimpleWarningButtonStyle

/** The look of the second (confirming) action of a dialog: Primary, or Warning for destructive ones. */
enum class SecondGutterStyle {
    Primary,
    Warning;

    internal fun buttonStyle(): SimpleButtonStyle = when (this) {
        Primary -> SimplePrimaryButtonStyle(SimpleButtonSize.Large)
        Warning -> SimpleWarningButtonStyle(SimpleButtonSize.Large)
    }
}
