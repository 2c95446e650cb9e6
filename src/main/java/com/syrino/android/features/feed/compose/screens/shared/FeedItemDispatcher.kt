package com.syrino.android.features.feed.compose.screens.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.toMNString
import com.syrino.android.ui.compose.components.avatar.AvatarComponent
import com.syrino.android.ui.compose.components.avatar.AvatarSize
import com.syrino.android.ui.compose.components.avatar.MemberAvatarStyle
import com.syrino.android.ui.compose.components.spacer.HorizontalSpacer150
import com.syrino.android.ui.compose.components.spacer.VerticalSpacer050
import com.syrino.android.ui.compose.components.spacer.VerticalSpacer100
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel
import unnamed.FeedCardClickHandler

/**
 * Draws one feed card by its kind. Posts and the empty feed have their cards here; the other
 * kinds draw nothing until their cards come into the build.
 */
@Composable
fun FeedItemDispatcher(model: FeedItemUiModel, actions: FeedCardActions) {
    when (model) {
        is ActionSummaryUiModel -> FeedPostCard(model, actions)
        is EmptyFeedUiModel -> EmptyFeedCard()
        else -> Unit
    }
}

/** A post: the author's avatar and name, the title, the body, and the link, which opens on tap. */
@Composable
private fun FeedPostCard(model: ActionSummaryUiModel, actions: FeedCardActions) {
    Column(Modifier.fillMaxWidth().background(MNTheme.colors.surface)) {
        Column(Modifier.padding(MNTheme.spaces.spacing200)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                AvatarComponent(listOfNotNull(model.authorAvatarUrl), MemberAvatarStyle(AvatarSize.SMALL))
                HorizontalSpacer150()
                TextComponent(
                    model = TextModel(text = model.authorName.toMNString(), maxLines = 1, overflow = TextOverflow.Ellipsis),
                    style = MNTheme.typography.labelLargeBold,
                )
            }
            model.title?.takeIf { it.isNotBlank() }?.let { title ->
                VerticalSpacer100()
                TextComponent(model = TextModel(text = title.toMNString()), style = MNTheme.typography.headingSmall)
            }
            model.body?.takeIf { it.isNotBlank() }?.let { body ->
                VerticalSpacer050()
                TextComponent(model = TextModel(text = body.toMNString()), style = MNTheme.typography.body)
            }
            model.linkUrl?.takeIf { it.isNotBlank() }?.let { url ->
                VerticalSpacer100()
                TextComponent(
                    model = TextModel(text = url.toMNString(), textColor = MNTheme.colors.theme, maxLines = 1, overflow = TextOverflow.Ellipsis),
                    style = MNTheme.typography.labelMedium,
                    onClick = { FeedCardClickHandler(actions, LINK_CLICK).invoke(url) },
                )
            }
        }
        Divider(color = MNTheme.colors.border)
    }
}

@Composable
private fun EmptyFeedCard() {
    TextComponent(
        model = TextModel(text = stringResource(R.string.feed_empty).toMNString(), textColor = MNTheme.colors.textSecondary),
        style = MNTheme.typography.body,
        modifier = Modifier.fillMaxWidth().padding(MNTheme.spaces.spacing300),
    )
}

/** FeedCardClickHandler's kind for a link. */
private const val LINK_CLICK: Byte = 3
