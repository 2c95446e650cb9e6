/*
 * Renders one conversation search result as a full-width clickable row: an avatar slot followed by
 * a single-line title that takes the remaining width. The avatar's style comes from avatarStyle,
 * which maps the conversation's kind to a space or member style at the shared
 * chatSearchRowAvatarSize. ChatSearchRowAvatarSlot sizes its box from that same constant, so the
 * avatar and its slot stay in step. previewConversation builds a sample ChatSearchConversation
 * with overridable defaults.
 */
package com.syrino.android.features.chat.search.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.clickableWithBackground
import com.syrino.android.features.chat.search.models.ChatSearchConversation
import com.syrino.android.features.chat.search.models.ChatSearchConversationKind
import com.syrino.android.ui.compose.components.avatar.AvatarComponent
import com.syrino.android.ui.compose.components.avatar.AvatarSize
import com.syrino.android.ui.compose.components.avatar.AvatarStyle
import com.syrino.android.ui.compose.components.avatar.MemberAvatarStyle
import com.syrino.android.ui.compose.components.avatar.SpaceAvatarStyle
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/**
 * This is a minimum only: heightIn lets the row grow taller when its content needs it, but never
 * shrink below 80dp.
 */
internal val chatSearchRowMinHeight = 80.dp

/**
 * Used both for the avatar style and for the slot width, so changing it resizes both together.
 */
internal val chatSearchRowAvatarSize = AvatarSize.SMALL

/**
 * A search result row showing a conversation's avatar and title.
 */
@Composable
fun ChatSearchConversationRow(
  conversation: ChatSearchConversation,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  contentPadding: PaddingValues = PaddingValues(0.dp),
) {
  // Modifier order matters here: clickableWithBackground comes before padding(contentPadding), so
  // it wraps the padded area as well as the content.
  Row(
    modifier = modifier.fillMaxWidth().heightIn(min = chatSearchRowMinHeight)
        .clickableWithBackground(
          color = MNTheme.colors.surface,
          textColor = MNTheme.colors.textPrimary,
          shape = MNTheme.shapes.small,
          true,
          onClick = onClick,
        )
        .padding(contentPadding)
        .semantics { },
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.Start,
  ) {
    ChatSearchRowAvatarSlot(
      content = {
        AvatarComponent(
          urls = conversation.avatarUrls,
          style = conversation.avatarStyle(chatSearchRowAvatarSize),
        )
      },
    )
    // weight(1f) gives the title all the width left after the avatar slot, and with maxLines 1 and
    // Ellipsis a long title is cut short instead of wrapping.
    TextComponent(
      model = TextModel(
        text = MNString.fromString(conversation.title),
        textColor = MNTheme.colors.textPrimary,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
      ),
      style = MNTheme.typography.labelMediumBold,
      modifier = Modifier.weight(1f).padding(horizontal = MNTheme.spaces.spacing150),
    )
  }
}

/**
 * Holds the row's avatar in a fixed-width box, aligned to the top end.
 */
@Composable
fun ChatSearchRowAvatarSlot(
  content: @Composable () -> Unit,
) {
  // The width adds spacing100 to the avatar size's maxArea, and TopEnd alignment puts any width
  // the avatar leaves unused on the start side.
  Box(
    modifier = Modifier.width(
      chatSearchRowAvatarSize.maxArea + MNTheme.spaces.spacing100,
    ),
    contentAlignment = Alignment.TopEnd,
  ) {
    content()
  }
}

// region Utils

internal fun previewConversation(
  title: String = "Spooktacular Cosmos",
  kind: ChatSearchConversationKind = ChatSearchConversationKind.SPACE,
  avatarUrls: List<String> = listOf(""),
) = ChatSearchConversation(
  id = 1L,
  title = title,
  avatarUrls = avatarUrls,
  kind = kind,
)

/**
 * Only SPACE gets SpaceAvatarStyle, and every other kind falls through to the else branch and gets
 * MemberAvatarStyle.
 */
fun ChatSearchConversation.avatarStyle(size: AvatarSize): AvatarStyle = when(kind) {
  ChatSearchConversationKind.SPACE ->
    SpaceAvatarStyle(size = size)
  else ->
    MemberAvatarStyle(size = size)
}

// endregion
