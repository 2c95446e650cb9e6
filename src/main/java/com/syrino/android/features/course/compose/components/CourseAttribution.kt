/*
 * Lays out who a lesson is by in Compose. A small member avatar sits beside a column that holds
 * the author's name in bold primary text. When the model has a space, that space's name follows
 * below in secondary label text. The row spaces its two parts by spacing150 and centers them
 * vertically.
 */
package com.syrino.android.features.course.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.toMNString
import com.syrino.android.ui.compose.components.attribution.AttributionModel
import com.syrino.android.ui.compose.components.avatar.AvatarComponent
import com.syrino.android.ui.compose.components.avatar.AvatarSize
import com.syrino.android.ui.compose.components.avatar.MemberAvatarStyle
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/** Who a lesson is by: the author's avatar and name, and the space it is in below. */
@Composable
fun CourseAttribution(model: AttributionModel, modifier: Modifier = Modifier) {
    Row(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing150),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // listOfNotNull turns a missing avatar URL into an empty list, never a list holding null.
        AvatarComponent(listOfNotNull(model.avatarUrl), MemberAvatarStyle(AvatarSize.SMALL))
        Column {
            TextComponent(TextModel(model.name.toMNString(), textColor = MNTheme.colors.textPrimary), MNTheme.typography.bodyBold)
            // With no space the column holds only the name, and the row's vertical centering lines
            // it up with the middle of the avatar.
            model.space?.let {
                TextComponent(TextModel(it.name.toMNString(), textColor = MNTheme.colors.textSecondary), MNTheme.typography.labelMedium)
            }
        }
    }
}
