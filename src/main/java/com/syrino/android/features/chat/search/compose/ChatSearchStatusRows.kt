/*
 * Draws the status rows of the chat search list: a group with no hits, a search with no hits at
 * all, a failed page with a retry button, and a page that is still loading. Each row takes the
 * caller's modifier and applies fillMaxWidth to it first, so the row spans the list. The rows keep
 * no state, and only the retry row calls back, through onRetry.
 */
package com.syrino.android.features.chat.search.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.get
import com.syrino.android.features.chat.search.models.ChatSearchFilter
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimpleSecondaryButtonStyle
import com.syrino.android.ui.compose.components.spinner.SpinnerComponent
import com.syrino.android.ui.compose.components.spinner.SpinnerSize
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/** Says that a group found nothing. */
@Composable
fun ChatSearchEmptyGroupRow(filter: ChatSearchFilter, modifier: Modifier = Modifier) {
    // Only MESSAGES gets the no-messages text. CONVERSATIONS and ALL both fall to the
    // no-conversations text, so ALL has no text of its own.
    val text = when (filter) {
        ChatSearchFilter.MESSAGES -> R.string.chat_search_no_messages
        else -> R.string.chat_search_no_conversations
    }
    TextComponent(
        model = TextModel(MNString.fromStringRes(text), textColor = MNTheme.colors.textSecondary),
        style = MNTheme.typography.labelMedium,
        modifier = modifier.fillMaxWidth().padding(horizontal = MNTheme.spaces.spacing200, vertical = MNTheme.spaces.spacing150),
    )
}

/** Says that the search found nothing at all. */
@Composable
fun ChatSearchEmptyState(modifier: Modifier = Modifier) {
    // The Column centres its single heading across the full width. It adds no padding, so any
    // space around the empty state comes from the caller's modifier.
    Column(modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        TextComponent(
            model = TextModel(MNString.fromStringRes(R.string.chat_search_no_results), textColor = MNTheme.colors.textPrimary),
            style = MNTheme.typography.headingSmall,
        )
    }
}

/** A page failed to load: a button tries again. */
@Composable
fun ChatSearchRetryRow(onRetry: () -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier and the spacing200 padding go on the Column, so they wrap the text and
    // the button together.
    Column(
        modifier.fillMaxWidth().padding(MNTheme.spaces.spacing200),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TextComponent(
            model = TextModel(MNString.fromStringRes(R.string.chat_search_failed), textColor = MNTheme.colors.textSecondary),
            style = MNTheme.typography.labelMedium,
        )
        // The label goes through get() before it reaches SimpleButtonModel, while the
        // TextComponent models take the MNString itself. The button's modifier starts from a fresh
        // Modifier, so only the top gap of spacing100 applies to it.
        SimpleButtonComponent(
            SimpleButtonModel(MNString.fromStringRes(R.string.chat_search_retry).get(), onRetry),
            SimpleSecondaryButtonStyle(SimpleButtonSize.Small),
            Modifier.padding(top = MNTheme.spaces.spacing100),
        )
    }
}

/** A page is loading. */
@Composable
fun ChatSearchLoadingRow(modifier: Modifier = Modifier) {
    // The Box centres a SIZE_24 spinner in a full-width row with the same spacing200 padding as
    // the retry row.
    Box(modifier.fillMaxWidth().padding(MNTheme.spaces.spacing200), contentAlignment = Alignment.Center) {
        SpinnerComponent(SpinnerSize.SIZE_24)
    }
}
