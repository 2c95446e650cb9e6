/*
 * Renders the header above a group of search results: a full-width clickable row with the filter's
 * label as a heading and a trailing chevron icon. The heading text comes from the label extension,
 * while the chevron's content description is chosen by a separate when over the same filter. Both
 * when expressions have no else branch, so adding a ChatSearchFilter value means updating both
 * before the code compiles.
 */
package com.syrino.android.features.chat.search.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow

import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.clickableWithBackground
import com.syrino.android.extensions.mirror
import com.syrino.android.features.chat.search.models.ChatSearchFilter
import com.syrino.android.ui.compose.components.icon.IconComponent
import com.syrino.android.ui.compose.components.icon.IconModel
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/**
 * The header of a search result group, labeled with the group's category ([ChatSearchFilter])
 * and a chevron for viewing more. Stateless: the click handler owns the view-more action.
 */
@Composable
fun ChatSearchGroupHeader(
  filter: ChatSearchFilter,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Padding is applied after clickableWithBackground, so the click background covers the padded
  // area. The bottom padding is spacing100 against spacing200 on the other sides.
  Row(
    modifier = modifier
      .fillMaxWidth()
      .clickableWithBackground(
        color = MNTheme.colors.surface,
        textColor = MNTheme.colors.textPrimary,
        shape = MNTheme.shapes.small,
        true,
        onClick = onClick,
      )
      .semantics { }
      .padding(
        start = MNTheme.spaces.spacing200,
        top = MNTheme.spaces.spacing200,
        end = MNTheme.spaces.spacing200,
        bottom = MNTheme.spaces.spacing100,
      ),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.Start,
  ) {
    // weight(1f) lets the label fill the space before the icon, which keeps the chevron at the end
    // and ellipsizes a long label on one line.
    TextComponent(
      model = TextModel(
        text =  filter.label(),
        textColor = MNTheme.colors.textPrimary,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
      ),
      style = MNTheme.typography.headingMedium,
      modifier = Modifier.weight(1f)
    )

    IconComponent(
      model = IconModel(
        resId = R.drawable.chevron_right,
        tint = MNTheme.colors.textSecondary,
        contentDescription = when(filter) {
          // ALL uses the generic see-more text, while the other filters name the kind of result
          // that viewing more will show.
          ChatSearchFilter.ALL ->
            MNString.fromStringRes(R.string.see_more)
          ChatSearchFilter.CONVERSATIONS ->
            MNString.fromStringRes(R.string.chat_search_view_more_conversations)
          ChatSearchFilter.MESSAGES ->
            MNString.fromStringRes(R.string.chat_search_view_more_messages)
        },
        null,
      ),
      modifier = Modifier.mirror(true),
    )
  }
}

// region Utils

fun ChatSearchFilter.label(): MNString =
  when(this) {
    // This is the visible heading text, and it is kept separate from the icon's content
    // description mapping above.
    ChatSearchFilter.ALL ->
      MNString.fromStringRes(R.string.chat_search_filter_all)
    ChatSearchFilter.CONVERSATIONS ->
      MNString.fromStringRes(R.string.chat_search_filter_conversations)
    ChatSearchFilter.MESSAGES ->
      MNString.fromStringRes(R.string.chat_search_filter_messages)
  }

// endregion
