/*
 * Builds one notification row: an avatar whose style is chosen by shape, then a column with the
 * message above a relative time, all on a fill that marks unread rows.
 */
package com.syrino.android.ui.compose.components.listitems

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.constants.AvatarShape
import com.syrino.android.extensions.toRelativeShortTime
import com.syrino.android.ui.compose.components.avatar.AvatarComponent
import com.syrino.android.ui.compose.components.avatar.AvatarSize
import com.syrino.android.ui.compose.components.avatar.MemberAvatarStyle
import com.syrino.android.ui.compose.components.avatar.SpaceAvatarStyle
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/** A notification: the avatar, the message and how long ago it came; an unread one is highlighted. */
@Composable
fun NotificationListItemComponent(model: NotificationListItemModel) {
    // A circle shape takes the member avatar style; any other shape falls back to the space style,
    // both at small size.
    val style = if (model.shape == AvatarShape.CIRCLE) MemberAvatarStyle(AvatarSize.SMALL) else SpaceAvatarStyle(AvatarSize.SMALL)
    // Full width, padded on all sides. The fill is transparent once read and the selected fill
    // while unread. Children sit spacing150 apart.
    Row(
        Modifier
            .fillMaxWidth()
            .background(if (model.isRead) Color.Transparent else MNTheme.colors.fillSelected)
            .padding(horizontal = MNTheme.spaces.spacing200, vertical = MNTheme.spaces.spacing150),
        horizontalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing150),
    ) {
        // The avatar component takes a list, here holding one URL.
        AvatarComponent(listOf(model.avatarUrl), style)
        // The weight makes the text column take all the width the avatar leaves.
        Column(Modifier.weight(1f)) {
            TextComponent(TextModel(model.message, isHtmlText = true), MNTheme.typography.body)
            // deliveryTime is turned into short relative text using the current context, inline on
            // each composition rather than remembered.
            TextComponent(
                AnnotatedString(model.deliveryTime.toRelativeShortTime(LocalContext.current)),
                MNTheme.typography.labelMedium,
                color = MNTheme.colors.textSecondary,
            )
        }
    }
}
