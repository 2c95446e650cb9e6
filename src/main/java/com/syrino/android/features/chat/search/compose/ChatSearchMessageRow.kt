/*
 * Draws one message search result as a tappable row: an avatar slot on the left, and on the right
 * a column with a title row and timestamp, a highlighted snippet, and an optional conversation
 * footer. ChatSearchMessageRow builds the outer layout and delegates to TitleRow,
 * ChatSearchMessageAvatar and ConversationFooter, each reading its data straight from the
 * ChatSearchMessage or its ChatSearchConversation. Colours, spacing and typography all come from
 * MNTheme, read once per composable. The top-level conversations at the start of the file are
 * sample data covering the three conversation kinds.
 */
package com.syrino.android.features.chat.search.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.clickableWithBackground
import com.syrino.android.extensions.get
import com.syrino.android.extensions.toRelativeShortTime
import com.syrino.android.features.chat.search.models.ChatSearchConversation
import com.syrino.android.features.chat.search.models.ChatSearchConversationKind
import com.syrino.android.features.chat.search.models.ChatSearchMessage
import com.syrino.android.ui.compose.components.avatar.AvatarComponent
import com.syrino.android.ui.compose.components.avatar.AvatarModel
import com.syrino.android.ui.compose.components.avatar.AvatarSize
import com.syrino.android.ui.compose.components.avatar.MemberAvatarStyle
import com.syrino.android.ui.compose.components.image.ImageModel
import com.syrino.android.ui.compose.components.spacer.HorizontalSpacer050
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel
import com.syrino.android.ui.compose.components.text.inTemplate
import com.syrino.android.ui.compose.components.text.toAnnotatedString

/**
 * Renders a [ChatSearchMessage] search result row:
 * - avatar slot
 * - title row: row title + relative-short timestamp
 * - highlighted snippet, prefixed through a template with the snippet's author when there is one
 * - conversation footer (avatar + name) below the snippet when the message shows one
 */

private val previewSpaceConversation: ChatSearchConversation = ChatSearchConversation(
    id = 1L,
    title = "🎃 Spooktacular Cosmos",
    avatarUrls = listOf(""),
    kind = ChatSearchConversationKind.SPACE
)

private val previewDirectMessageConversation: ChatSearchConversation = ChatSearchConversation(
    id = 2L,
    title = "Avery Holt",
    avatarUrls = listOf(""),
    kind = ChatSearchConversationKind.DIRECT_MESSAGE
)

/**
 * The group sample lists three avatar URLs to match the three names in its title.
 */
private val previewGroupConversation: ChatSearchConversation = ChatSearchConversation(
    id = 3L,
    title = "Riley, Avery, Sam",
    avatarUrls = listOf("", "", ""),
    kind = ChatSearchConversationKind.GROUP_DIRECT_MESSAGE
)

@Composable
@Suppress("ModifierNotPassedAsParameter")
internal fun ChatSearchMessageRow(
    message: ChatSearchMessage,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp)
) {
    val theme = MNTheme
    // Modifier order matters here: clickableWithBackground is applied before both paddings, so the
    // pressed background and the tap area cover the padded region, not just the content.
    Row(
        verticalAlignment = Alignment.Top,
        modifier = modifier.fillMaxWidth()
            .heightIn(min = chatSearchRowMinHeight)
            .clickableWithBackground(
                theme.colors.surface,
                theme.colors.textPrimary,
                theme.shapes.small,
                true,
                onClick
            )
            .padding(contentPadding)
            .padding(vertical = theme.spaces.spacing150)
            .semantics(mergeDescendants = false) { }
    ) {
        ChatSearchRowAvatarSlot { ChatSearchMessageAvatar(message) }
        // weight(1f) lets the text column take all width left over after the avatar slot, so long
        // text wraps or ellipsizes instead of pushing the row wider.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f).padding(horizontal = theme.spaces.spacing150)
        ) {
            TitleRow(message)
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier.semantics(mergeDescendants = false) { }
            ) {
                // Matched runs keep the primary text colour but take the bold font weight from
                // labelMediumBold, so they stand out against the labelMedium snippet around them.
                val highlightStyle = SpanStyle(
                    color = theme.colors.textPrimary,
                    fontWeight = theme.typography.labelMediumBold.style.fontWeight
                )
                // var because the snippet may be wrapped in the reply template below when the
                // snippet has an author.
                var snippetText = message.snippet.runs.toAnnotatedString(highlightStyle)
                val quotedAuthor = message.snippetAuthorName()
                if (quotedAuthor != null) {
                    val template = R.string.chat_search_reply_author_template
                    // The same marker string is both the format argument and the marker handed to
                    // inTemplate on the next line; if only one of them changes, the formatted
                    // template no longer carries the marker inTemplate is told to find.
                    val replyTemplate = MNString.fromStringRes(template, quotedAuthor, "\uFFFC").get()
                    snippetText = snippetText.inTemplate(replyTemplate, "\uFFFC")
                }
                // The line limit comes from the message itself, and anything beyond it is cut with
                // an ellipsis.
                TextComponent(
                    string = snippetText,
                    style = theme.typography.labelMedium,
                    color = theme.colors.textPrimary,
                    maxLines = message.snippetMaxLines,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // When the flag is false, no footer is composed, so the column ends at the snippet.
            if (message.showsConversationFooter) {
                ConversationFooter(
                    conversation = message.rootConversation,
                    modifier = Modifier.padding(top = theme.spaces.spacing050)
                )
            }
        }
    }
}

@Composable
private fun ChatSearchMessageAvatar(message: ChatSearchMessage) {
    // The avatar model always holds a single image, built from the message's avatarUrl, at the
    // shared row avatar size.
    AvatarComponent(
        avatarModel = AvatarModel(listOf(ImageModel.simpleAvatarImageModel(message.avatarUrl))),
        style = MemberAvatarStyle(chatSearchRowAvatarSize)
    )
}

@Composable
private fun ConversationFooter(
    conversation: ChatSearchConversation,
    modifier: Modifier = Modifier
) {
    val theme = MNTheme
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.semantics(mergeDescendants = false) { }
    ) {
        // Only the first conversation avatar URL is used, even when a group lists several; an
        // empty list falls back to an empty URL string instead of throwing. The avatar style is
        // chosen by the conversation at XMICRO size.
        AvatarComponent(
            avatarModel = AvatarModel(listOf(
                ImageModel.simpleAvatarImageModel(conversation.avatarUrls.firstOrNull() ?: "")
            )),
            style = conversation.avatarStyle(AvatarSize.XMICRO)
        )
        HorizontalSpacer050()
        // The conversation title is capped at one line and ellipsized, so a long space or group
        // name never adds height to the footer.
        TextComponent(
            model = TextModel(
                text = MNString.fromString(conversation.title),
                textColor = theme.colors.textPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            ),
            style = theme.typography.labelSmall
        )
    }
}

@Composable
@Suppress("ModifierNotPassedAsParameter")
private fun TitleRow(message: ChatSearchMessage) {
    val theme = MNTheme
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.semantics(mergeDescendants = false) { }
    ) {
        // weight(1f) gives the title all width not taken by the timestamp, so a long title
        // ellipsizes at one line while the timestamp stays fully visible at the end.
        TextComponent(
            model = TextModel(
                text = MNString.fromString(message.rowTitle()),
                textColor = theme.colors.textPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            ),
            style = theme.typography.labelMediumBold,
            modifier = Modifier.weight(1f)
        )
        // The relative short time is formatted with the current Context read from composition, and
        // it has no line limit of its own.
        TextComponent(
            model = TextModel(
                text = MNString.fromString(message.createdAt.toRelativeShortTime(LocalContext.current)),
                textColor = theme.colors.textSecondary
            ),
            style = theme.typography.labelSmall,
            modifier = Modifier.padding(start = theme.spaces.spacing100)
        )
    }
}
