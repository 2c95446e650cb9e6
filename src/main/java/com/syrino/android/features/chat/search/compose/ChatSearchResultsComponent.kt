/*
 * Builds the chat search results list from a ChatSearchUiState. ChatSearchResults shows a single
 * empty state when both groups are finished, not failed and empty. Otherwise it lays out the
 * groups by filter through group. Each group gets a header, the rows passed to it, and at most one
 * footer row, for failure, loading, an empty group or the next page.
 */
package com.syrino.android.features.chat.search.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.chat.search.models.ChatSearchConversation
import com.syrino.android.features.chat.search.models.ChatSearchFilter
import com.syrino.android.features.chat.search.models.ChatSearchMessage
import com.syrino.android.features.chat.search.viewmodels.ChatSearchGroup
import com.syrino.android.features.chat.search.viewmodels.ChatSearchUiState

/** How many hits of each group the combined (All) results show. */
const val CHAT_SEARCH_PREVIEW_COUNT = 3

/**
 * The search results: with the All filter, a few hits of each group under a header that shows the
 * group in full; with a group's filter, all its hits, paging on as the end shows, under an All
 * header that goes back.
 */
@Composable
fun ChatSearchResults(
    state: ChatSearchUiState,
    onFilterSelected: (ChatSearchFilter) -> Unit,
    onConversationClick: (ChatSearchConversation) -> Unit,
    onMessageClick: (ChatSearchMessage) -> Unit,
    onLoadMore: (ChatSearchFilter) -> Unit,
    onRetry: (ChatSearchFilter) -> Unit,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
) {
    val rowPadding = PaddingValues(horizontal = MNTheme.spaces.spacing100)
    // True only when both groups have settled. While either group is loading or has failed, that
    // group's own footer shows instead.
    val nothingFound = !state.conversations.isLoading && !state.messages.isLoading &&
        !state.conversations.hasFailed && !state.messages.hasFailed &&
        state.conversations.isEmpty && state.messages.isEmpty
    LazyColumn(modifier.fillMaxSize(), state = listState) {
        if (nothingFound) {
            item { ChatSearchEmptyState(Modifier.padding(vertical = MNTheme.spaces.spacing400)) }
            // Ends the list builder early, so no group headers follow the empty state.
            return@LazyColumn
        }
        when (state.filter) {
            ChatSearchFilter.ALL -> {
                // All shows at most 3 hits per group and passes no onLoadMore, so it never pages:
                // 10 conversations found still show 3.
                group(ChatSearchFilter.CONVERSATIONS, state.conversations, CHAT_SEARCH_PREVIEW_COUNT, onFilterSelected, onRetry, null) {
                    // Keys are prefixed by kind, so a conversation and a message with the same id
                    // don't collide in one list.
                    items(it.conversations.take(CHAT_SEARCH_PREVIEW_COUNT), key = { hit -> "c${hit.id}" }) { hit ->
                        ChatSearchConversationRow(hit, onClick = { onConversationClick(hit) }, contentPadding = rowPadding)
                    }
                }
                group(ChatSearchFilter.MESSAGES, state.messages, CHAT_SEARCH_PREVIEW_COUNT, onFilterSelected, onRetry, null) {
                    items(it.messages.take(CHAT_SEARCH_PREVIEW_COUNT), key = { hit -> "m${hit.id}" }) { hit ->
                        ChatSearchMessageRow(hit, onClick = { onMessageClick(hit) }, contentPadding = rowPadding)
                    }
                }
            }
            // A single group's filter passes no preview count, so all loaded hits show and the
            // footer can page on.
            ChatSearchFilter.CONVERSATIONS -> group(ChatSearchFilter.CONVERSATIONS, state.conversations, null, onFilterSelected, onRetry, onLoadMore) {
                items(it.conversations, key = { hit -> "c${hit.id}" }) { hit ->
                    ChatSearchConversationRow(hit, onClick = { onConversationClick(hit) }, contentPadding = rowPadding)
                }
            }
            ChatSearchFilter.MESSAGES -> group(ChatSearchFilter.MESSAGES, state.messages, null, onFilterSelected, onRetry, onLoadMore) {
                items(it.messages, key = { hit -> "m${hit.id}" }) { hit ->
                    ChatSearchMessageRow(hit, onClick = { onMessageClick(hit) }, contentPadding = rowPadding)
                }
            }
        }
    }
}

/**
 * A group under its header: a preview ([previewCount] hits, the header opening the group in full)
 * or the whole group (the header going back to All, the next page loading when its row shows).
 */
private fun LazyListScope.group(
    filter: ChatSearchFilter,
    group: ChatSearchGroup,
    previewCount: Int?,
    onFilterSelected: (ChatSearchFilter) -> Unit,
    onRetry: (ChatSearchFilter) -> Unit,
    onLoadMore: ((ChatSearchFilter) -> Unit)?,
    rows: LazyListScope.(ChatSearchGroup) -> Unit,
) {
    // A preview header opens its own group; a full-group header goes back to All.
    val headerFilter = if (previewCount != null) filter else ChatSearchFilter.ALL
    item(key = "header-$filter") { ChatSearchGroupHeader(headerFilter, onClick = { onFilterSelected(headerFilter) }) }
    rows(group)
    // The order picks at most one footer: failure beats loading, loading beats empty, and the next
    // page is requested only when none of these hold and paging is allowed.
    when {
        group.hasFailed -> item(key = "retry-$filter") { ChatSearchRetryRow(onRetry = { onRetry(filter) }) }
        group.isLoading -> item(key = "loading-$filter") { ChatSearchLoadingRow() }
        group.isEmpty -> item(key = "empty-$filter") { ChatSearchEmptyGroupRow(filter) }
        // The key carries the end cursor, so each new page yields a new footer item.
        // LaunchedEffect, keyed on the cursor, calls onLoadMore once when the row is composed,
        // which is when it scrolls into view. For example, the row for cursor "a" loads a page;
        // once the state holds cursor "b", a new row appears and asks again when seen.
        onLoadMore != null && group.hasNextPage -> item(key = "more-$filter-${group.endCursor}") {
            LaunchedEffect(group.endCursor) { onLoadMore(filter) }
            ChatSearchLoadingRow()
        }
    }
}
