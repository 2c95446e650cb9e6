/*
 * Lays out one network row from a NetworkItemModel: the avatar, the name filling the free width,
 * then one trailing status, and optionally a remove button. The whole row calls the model's
 * onClick, and the remove button calls its onRemove. The current network is highlighted with the
 * selected fill colour, and every other row is transparent.
 */
package com.syrino.android.features.drawer.components.networkswitcher

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.get
import com.syrino.android.features.drawer.components.DRAWER_CONTENT_START_PADDING
import com.syrino.android.ui.compose.components.avatar.AvatarComponent
import com.syrino.android.ui.compose.components.avatar.AvatarSize
import com.syrino.android.ui.compose.components.avatar.SpaceAvatarStyle
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimpleTertiaryButtonStyle
import com.syrino.android.ui.compose.components.spinner.SpinnerComponent
import com.syrino.android.ui.compose.components.spinner.SpinnerSize
import com.syrino.android.ui.compose.components.text.TextComponent

/**
 * A saved network in the switcher: the current one marked, the others with their unread badge
 * or, while switching, a spinner; [removable] adds the remove button (the switcher's newer layout).
 */
@Composable
fun NetworkItemComponent(model: NetworkItemModel, removable: Boolean = false) {
    // The background and clickable come before padding, so the highlight and the touch area both
    // cover the padded edges of the row.
    Row(
        Modifier
            .fillMaxWidth()
            .background(if (model.isCurrentNetwork) MNTheme.colors.fillSelected else Color.Transparent)
            .clickable(onClick = model.onClick)
            .padding(horizontal = DRAWER_CONTENT_START_PADDING, vertical = MNTheme.spaces.spacing100),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing150),
    ) {
        // The avatar list holds just this network's one URL.
        AvatarComponent(listOf(model.avatarUrl.get()), SpaceAvatarStyle(AvatarSize.SMALL))
        // weight(1f) lets the name take the free width, which pushes the status and the button to
        // the row's end.
        TextComponent(AnnotatedString(model.name.get()), MNTheme.typography.bodyBold, Modifier.weight(1f))
        // busy wins: a switching network shows only the spinner, even with unread items. When it
        // is not busy and the count is null, nothing trails the name.
        when {
            model.busy -> SpinnerComponent(SpinnerSize.SIZE_24)
            // Any non-null count, zero included, shows a badge: the number in a circle of the
            // error colour. Screen readers hear "Unread 3" for a count of 3.
            model.notificationCount != null -> TextComponent(
                AnnotatedString(model.notificationCount.toString()),
                MNTheme.typography.labelSmallBold,
                Modifier
                    .background(MNTheme.colors.error, CircleShape)
                    .padding(horizontal = MNTheme.spaces.spacing075)
                    .semantics { contentDescription = "Unread ${model.notificationCount}" },
                color = MNTheme.colors.textOnImage,
            )
        }
        // Off by default, so only callers that pass true get the button. It sits after the status.
        if (removable) {
            SimpleButtonComponent(
                SimpleButtonModel(stringResource(R.string.remove_network), model.onRemove),
                SimpleTertiaryButtonStyle(SimpleButtonSize.Small),
            )
        }
    }
}
