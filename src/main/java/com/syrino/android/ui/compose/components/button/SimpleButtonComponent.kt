/*
 * Draws a one-line text button: the style gives its height, label type and colours, and the model
 * gives the label and what a click does.
 */
package com.syrino.android.ui.compose.components.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import com.syrino.android.app.theme.MNTheme

/** A rounded button showing the model's text in the style's colours; a click runs the model's onClick. */
@Composable
fun SimpleButtonComponent(
    model: SimpleButtonModel,
    style: SimpleButtonStyle,
    modifier: Modifier = Modifier,
) {
    // Read once and used twice: its isAllCaps flag decides whether the label is uppercased, and
    // its style sets the type.
    val textStyle = style.size.textStyle
    // The clip comes before the background and the click, so the fill and the press ripple stay
    // inside the rounded shape. Padding comes last, so it insets only the label. The minimum width
    // equals the height, so a short label still gives at least a square.
    Box(
        modifier = modifier
            .height(style.size.height)
            .defaultMinSize(minWidth = style.size.height)
            .clip(MNTheme.shapes.medium)
            .background(style.containerColor())
            .clickable(role = Role.Button, onClick = model.onClick)
            .padding(horizontal = MNTheme.spaces.spacing200),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = if (textStyle.isAllCaps) model.text.uppercase() else model.text,
            style = textStyle.style,
            color = style.contentColor(),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
