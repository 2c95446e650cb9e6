/*
 * Turns one feed list entry into Compose UI. The dispatcher picks a card by the model's kind. The
 * post card reads its fields from an ActionSummaryUiModel and sends taps to the FeedCardActions
 * passed down with it. Each optional part of a post (title, body, link, video, voice note) is
 * drawn only when present, and the text parts only when not blank, in a fixed top-to-bottom order
 * inside one padded column ended by a divider. The empty feed gets a single line of secondary
 * text.
 */
package com.syrino.android.features.feed.compose.screens.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.content.shared.AttributionModel
import com.syrino.android.features.content.shared.AttributionRow
import com.syrino.android.features.audio.AudioAttachment
import com.syrino.android.features.audio.compose.VoiceNoteTranscriptPopup
import com.syrino.android.features.media.inline.InlineVideoCenter
import com.syrino.android.ui.compose.components.attachments.AudioPlayerComponent
import com.syrino.android.ui.compose.components.attachments.VideoPlayerComponent
import com.syrino.android.ui.compose.components.attachments.rememberAudioPlayerModel
import com.syrino.android.ui.compose.components.attachments.rememberVideoPlayerModel
import com.syrino.android.ui.compose.components.spacer.VerticalSpacer050
import com.syrino.android.ui.compose.components.spacer.VerticalSpacer100
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel
import com.syrino.android.features.profile.screens.preview.ProfilePreviewDialog
import unnamed.FeedCardClickHandler

/**
 * Draws one feed card by its kind. Posts and the empty feed have their cards here; the other
 * kinds draw nothing until their cards come into the build.
 */
@Composable
fun FeedItemDispatcher(model: FeedItemUiModel, actions: FeedCardActions) {
    // Only these two kinds produce UI. Every other FeedItemUiModel, including an unknown server
    // kind, falls to else and takes no space in the list, so a new card kind needs its own branch
    // here.
    when (model) {
        is ActionSummaryUiModel -> FeedPostCard(model, actions)
        is EmptyFeedUiModel -> EmptyFeedCard()
        else -> Unit
    }
}

/**
 * A post: its attribution row, the title, the body (an article's as HTML), the link, which opens on tap, and the video or
 * voice note it plays (a long press on the video opens it full screen).
 */
@Composable
private fun FeedPostCard(model: ActionSummaryUiModel, actions: FeedCardActions) {
    // Keyed on the model, so the attribution is rebuilt only for a different post. It is built
    // from the PostCard when the model carries one, else from the author's avatar URL (empty when
    // null) and name alone.
    val attribution = remember(model) {
        model.card?.let { AttributionModel.createFromCard(it) }
            ?: AttributionModel().withImageUrl(model.authorAvatarUrl.orEmpty()).setTitleText(model.authorName)
    }.apply {
        // profile: the author's avatar and name open their profile preview
        if (hasMemberObject()) setOnAvatarAndTitleClickListener { ProfilePreviewDialog.create(it.memberObject.id).show() }
    }
    // The whole card is clickable and opens the post by its id; the test tag adds that id, e.g.
    // feed_post_42 for post 42.
    Column(Modifier.fillMaxWidth().background(MNTheme.colors.surface).clickable { actions.onPostClick(model.postId) }.testTag("feed_post_${model.postId}")) {
        Column(Modifier.padding(MNTheme.spaces.spacing200)) {
            AttributionRow(attribution)
            // A null, empty or whitespace-only title is skipped together with its spacer, so no
            // gap is left above the body.
            model.title?.takeIf { it.isNotBlank() }?.let { title ->
                VerticalSpacer100()
                TextComponent(model = TextModel(text = title.toMNString()), style = MNTheme.typography.headingSmall)
            }
            model.body?.takeIf { it.isNotBlank() }?.let { body ->
                VerticalSpacer050()
                // An article's body is HTML, as on its screen: drawn from its markup, a tap on it opens the post.
                val isHtml = model.resolvedCardTarget == FeedCardTarget.ARTICLE
                // Only an article's body gets an onClick, and its HTML links are not clickable, so
                // a tap anywhere on it opens the post; a plain post's body has no handler of its
                // own.
                TextComponent(
                    model = TextModel(text = body.toMNString(), isHtmlText = isHtml, isHtmlLinkClickEnabled = false),
                    style = MNTheme.typography.body,
                    onClick = if (isHtml) ({ actions.onPostClick(model.postId) }) else null,
                )
            }
            // The link is one theme-coloured line cut with an ellipsis. A tap builds a
            // FeedCardClickHandler from the card's actions and LINK_CLICK, then invokes it with
            // the URL.
            model.linkUrl?.takeIf { it.isNotBlank() }?.let { url ->
                VerticalSpacer100()
                TextComponent(
                    model = TextModel(text = url.toMNString(), textColor = MNTheme.colors.theme, maxLines = 1, overflow = TextOverflow.Ellipsis),
                    style = MNTheme.typography.labelMedium,
                    onClick = { FeedCardClickHandler(actions, LINK_CLICK).invoke(url) },
                )
            }
            model.video?.let { video ->
                VerticalSpacer100()
                // The player model is remembered from the video source; expanding it calls
                // InlineVideoCenter.openFullscreen.
                VideoPlayerComponent(rememberVideoPlayerModel(video), onExpand = InlineVideoCenter::openFullscreen)
            }
            model.voiceNote?.let { voiceNote ->
                VerticalSpacer100()
                AudioPlayerComponent(rememberAudioPlayerModel(voiceNote))
                VerticalSpacer050()
                // Under the player, a transcript link opens VoiceNoteTranscriptPopup for an
                // AudioAttachment built from the voice note's URL, source id and duration in
                // milliseconds.
                TextComponent(
                    model = TextModel(text = stringResource(R.string.voice_note_transcript).toMNString(), textColor = MNTheme.colors.theme),
                    style = MNTheme.typography.labelMedium,
                    onClick = { VoiceNoteTranscriptPopup.create(AudioAttachment(voiceNote.url, voiceNote.sourceId, voiceNote.durationMs)).show() },
                )
            }
        }
        // The divider sits outside the padded column, so it spans the card's full width.
        Divider(color = MNTheme.colors.border)
    }
}

@Composable
private fun EmptyFeedCard() {
    // Drawn for EmptyFeedUiModel: the feed_empty string in the secondary text colour, full width,
    // with spacing300 padding.
    TextComponent(
        model = TextModel(text = stringResource(R.string.feed_empty).toMNString(), textColor = MNTheme.colors.textSecondary),
        style = MNTheme.typography.body,
        modifier = Modifier.fillMaxWidth().padding(MNTheme.spaces.spacing300),
    )
}

/** FeedCardClickHandler's kind for a link. */
private const val LINK_CLICK: Byte = 3
