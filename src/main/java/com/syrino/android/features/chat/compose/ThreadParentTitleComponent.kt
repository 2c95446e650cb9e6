/*
 * Shows a thread's parent conversation as one title row: the avatars, then the name cut to a
 * single line with an ellipsis. The whole row, padding included, is the tap target for
 * onTapParent.
 */
package com.syrino.android.features.chat.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.avatar.AvatarComponent
import com.syrino.android.ui.compose.components.avatar.AvatarSize
import com.syrino.android.ui.compose.components.avatar.MemberAvatarStyle
import com.syrino.android.ui.compose.components.avatar.SpaceAvatarStyle
import com.syrino.android.ui.compose.components.text.TextComponent

/** The conversation a thread hangs under: its [name], its avatars, and whether it is a space's chat. */
data class ThreadParentTitleModel(val name: String, val avatarUrls: List<String>, val isSpace: Boolean)

/** A thread's title: the parent conversation's avatars and name on one line; a tap runs [onTapParent]. */
@Composable
fun ThreadParentTitleComponent(model: ThreadParentTitleModel, onTapParent: () -> Unit, modifier: Modifier = Modifier) {
    /**
     * clickable comes before padding, so the padded edge of the row also responds to taps.
     */
    Row(
        modifier.fillMaxWidth().clickable(onClick = onTapParent).padding(MNTheme.spaces.spacing100),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing100),
    ) {
        // A space's chat gets the space avatar style and any other chat gets the member style,
        // both at the XMICRO size.
        val style = if (model.isSpace) SpaceAvatarStyle(AvatarSize.XMICRO) else MemberAvatarStyle(AvatarSize.XMICRO)
        AvatarComponent(urls = model.avatarUrls, style = style)
        // weight(1f) gives the name only the width left after the avatars, so a long name ends in
        // an ellipsis instead of pushing the row wider.
        TextComponent(AnnotatedString(model.name), MNTheme.typography.labelMediumBold, Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
