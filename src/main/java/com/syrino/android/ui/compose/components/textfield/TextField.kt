package com.syrino.android.ui.compose.components.textfield

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTheme

/** Whether the user may edit a text field. */
enum class TextFieldState {
    ENABLED,
    DISALLOWED,
}

/** This many pixels as Dp at the current density. */
@Composable
fun PxToDp(px: Int): Dp = with(LocalDensity.current) { px.toDp() }

/**
 * A single-line text field in the app's style: the hint shows while the value is empty, an error
 * shows below the field and colours its border, and a DISALLOWED field takes no input.
 */
@Composable
fun TextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    state: TextFieldState = TextFieldState.ENABLED,
    error: String? = null,
    hintText: String? = null,
) {
    val colors = MNTheme.colors
    val textStyle = MNTheme.typography.body.style
    val enabled = state == TextFieldState.ENABLED
    Column(modifier) {
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            enabled = enabled,
            singleLine = true,
            textStyle = textStyle.copy(color = if (enabled) colors.textPrimary else colors.textTertiary),
            cursorBrush = SolidColor(colors.theme),
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, if (error != null) colors.error else colors.border, MNTheme.shapes.small),
            decorationBox = { inner ->
                Box(Modifier.padding(MNTheme.spaces.spacing150)) {
                    if (value.isEmpty() && hintText != null) {
                        Text(hintText, style = textStyle, color = colors.textTertiary)
                    }
                    inner()
                }
            },
        )
        if (error != null) {
            Text(
                error,
                style = MNTheme.typography.labelSmall.style,
                color = colors.error,
                modifier = Modifier.padding(top = MNTheme.spaces.spacing050),
            )
        }
    }
}
