/*
 * Holds the chat search state in one StateFlow and fills both result groups from ChatSearchSource
 * as the term changes. A term change clears the old hits at once. After a 300 ms pause it loads
 * the first page of conversations and of messages side by side. loadMore and retry fetch one
 * group's next page or its failed page. Every write goes through update, which drops the write if
 * the term has changed since, so late replies from an old search don't reach the state.
 */
package com.syrino.android.features.chat.search.viewmodels

import androidx.lifecycle.viewModelScope
import com.syrino.android.features.chat.search.models.ChatSearchFilter
import com.syrino.android.features.chat.search.sources.ChatSearchSource
import com.syrino.android.ui.fragments.compose.BaseComposeFragmentModel
import com.syrino.graphql.error.NetworkResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Searches chat as the term is typed (after a pause), both conversations and messages, and pages
 * further through one group when it is shown in full.
 */
class ChatSearchViewModel(
    private val source: ChatSearchSource = ChatSearchSource(),
) : BaseComposeFragmentModel<ChatSearchViewModel>() {

    private val mutableState = MutableStateFlow(ChatSearchUiState())
    val state: StateFlow<ChatSearchUiState> = mutableState.asStateFlow()

    private var search: Job? = null

    fun onTermChanged(term: String) {
        // Returning on an equal term stops a repeated call from wiping the loaded hits and
        // restarting the search.
        if (term == state.value.term) return
        search?.cancel()
        // The state is rebuilt from the new term and keeps only the filter, so old hits, cursors
        // and flags go at once. A blank term stops here and leaves both groups empty.
        mutableState.update { ChatSearchUiState(term = term, filter = it.filter) }
        if (term.isBlank()) return
        search = viewModelScope.launch {
            // Typing again within DEBOUNCE_MS cancels this job during the delay, so the queries
            // start only after a 300 ms pause. The two child launches load the groups at the same
            // time, and cancelling the job cancels them too.
            delay(DEBOUNCE_MS)
            launch { load(ChatSearchFilter.CONVERSATIONS, term, after = null) }
            launch { load(ChatSearchFilter.MESSAGES, term, after = null) }
        }
    }

    fun onFilterSelected(filter: ChatSearchFilter) {
        mutableState.update { it.copy(filter = filter) }
    }

    /** Loads the next page of [filter]'s group, unless one is loading or there is none. */
    fun loadMore(filter: ChatSearchFilter) {
        val group = state.value.group(filter)
        // The isLoading check keeps two pages of one group from loading at once. A failed page
        // leaves hasNextPage as it was, so loadMore can also try that page again.
        if (group.isLoading || !group.hasNextPage) return
        val term = state.value.term
        viewModelScope.launch { load(filter, term, group.endCursor) }
    }

    /** Loads again the page of [filter]'s group that failed. */
    fun retry(filter: ChatSearchFilter) {
        val group = state.value.group(filter)
        if (!group.hasFailed) return
        val term = state.value.term
        viewModelScope.launch { load(filter, term, group.endCursor) }
    }

    private suspend fun load(filter: ChatSearchFilter, term: String, after: String?) {
        // Setting isLoading first makes loadMore turn away a second call while this page is in
        // flight. It also clears hasFailed before the request.
        update(filter, term) { it.copy(isLoading = true, hasFailed = false) }
        if (filter != ChatSearchFilter.MESSAGES) {
            val result = source.conversations(term, after)
            val page = result.page()
            // New hits are appended and deduplicated by id, keeping the first copy, so a hit that
            // a later page repeats shows once. A failed page keeps the hits and cursor the group
            // already had.
            update(filter, term) { group ->
                if (page == null) group.copy(isLoading = false, hasFailed = true)
                else group.copy(
                    conversations = (group.conversations + page.nodes).distinctBy { it.id },
                    endCursor = page.endCursor, hasNextPage = page.hasNextPage, isLoading = false,
                )
            }
        } else {
            val page = source.messages(term, after).page()
            update(filter, term) { group ->
                if (page == null) group.copy(isLoading = false, hasFailed = true)
                else group.copy(
                    messages = (group.messages + page.nodes).distinctBy { it.id },
                    endCursor = page.endCursor, hasNextPage = page.hasNextPage, isLoading = false,
                )
            }
        }
    }

    /** Changes [filter]'s group, unless the term changed meanwhile. */
    private fun update(filter: ChatSearchFilter, term: String, change: (ChatSearchGroup) -> ChatSearchGroup) {
        mutableState.update { state ->
            when {
                // A reply for a term that is no longer shown is dropped whole. ALL and
                // CONVERSATIONS both write the conversation group, matching group().
                state.term != term -> state
                filter != ChatSearchFilter.MESSAGES -> state.copy(conversations = change(state.conversations))
                else -> state.copy(messages = change(state.messages))
            }
        }
    }

    private fun <T> NetworkResult<T>.page(): T? = when (this) {
        is NetworkResult.Success -> data
        is NetworkResult.PartialSuccess -> data
        is NetworkResult.Failure -> null
    }

    companion object {
        const val DEBOUNCE_MS = 300L
    }
}

/** The group [filter] names; ALL has none of its own and gives the conversations. */
fun ChatSearchUiState.group(filter: ChatSearchFilter): ChatSearchGroup =
    if (filter == ChatSearchFilter.MESSAGES) messages else conversations
