package com.syrino.android.ui.compose.components.iconbutton

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.get

/** Icon button sizes: the touch area and the icon in it. */
enum class IconButtonSize(val size: Dp, val iconSize: Dp) {
    Small(40.dp, 24.dp),
}

/**
 * Where an icon button sits: OnImageBare is a white icon with no background, over pictures and
 * video; Plain an icon in the icon colour, on the surface (title bars).
 */
enum class IconButtonStyle {
    OnImageBare,
    Plain,
}

/** A button showing only an icon, described by [contentDescription]. */
data class IconButtonModel(
    @DrawableRes val iconRes: Int,
    val contentDescription: MNString,
    val size: IconButtonSize,
    val style: IconButtonStyle,
    val onClick: () -> Unit,
)

@Composable
fun IconButtonComponent(model: IconButtonModel, modifier: Modifier = Modifier) {
    val description = model.contentDescription.get()
    Box(
        modifier = modifier
            .size(model.size.size)
            .clip(CircleShape)
            .clickable(role = Role.Button, onClick = model.onClick)
            .semantics { contentDescription = description },
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(model.iconRes),
            contentDescription = null,
            tint = when (model.style) {
                IconButtonStyle.OnImageBare -> MNTheme.colors.iconOnImage
                IconButtonStyle.Plain -> MNTheme.colors.icon
            },
            modifier = Modifier.size(model.size.iconSize),
        )
    }
}
