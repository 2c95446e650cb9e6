package com.syrino.android.features.feed.compose.screens.contextualfeed

import androidx.lifecycle.viewModelScope
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.feed.compose.screens.shared.ActionSummaryUiModel
import com.syrino.android.features.feed.compose.screens.shared.EmptyFeedUiModel
import com.syrino.android.features.feed.compose.screens.shared.FeedUiState
import com.syrino.android.features.feed.models.Feed
import com.syrino.android.features.feed.sources.GraphQLFeedPageSource
import com.syrino.android.ui.fragments.compose.BaseComposeFragmentModel
import com.syrino.android.ui.utils.DialogUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * A space's feed: loads the first page at once and the next one on [loadMore]. A first page that
 * fails shows the error state until [retry]; a later page that fails keeps the cards and says so.
 */
class ContextualFeedViewModel(private val source: GraphQLFeedPageSource, spaceId: Long = -1L) :
    BaseComposeFragmentModel<ContextualFeedViewModel>() {

    private val state = MutableStateFlow(FeedUiState(isLoading = true))
    val uiState: StateFlow<FeedUiState> = state.asStateFlow()

    /** The space's name, once the first page has come. */
    val spaceName = MutableStateFlow<String?>(null)

    private var endCursor: String? = null
    private var hasNextPage = true
    private var isFetching = false
    private var reloadPending = false

    init {
        fetch()
        // posts: a card taken out of the feeds (a post hidden or reported) leaves this one too
        viewModelScope.launch {
            Feed.removedCards.collect { removal ->
                state.update { current -> current.copy(cards = current.cards.filterNot { it is ActionSummaryUiModel && it.postId == removal.postId }) }
            }
        }
        // posts: a post created in this space shows once the feed loads again from its first page
        viewModelScope.launch {
            Feed.createdPostSpaces.collect { createdIn ->
                if (createdIn != spaceId) return@collect
                if (isFetching) reloadPending = true else reloadFromFirstPage()
            }
        }
    }

    fun retry() {
        if (isFetching) return
        state.update { it.copy(isLoading = true, hasError = false) }
        fetch()
    }

    /** Asks for the next page unless one is loading, none is left, or the first hasn't come. */
    fun loadMore() {
        if (isFetching || !hasNextPage || state.value.isLoading || state.value.hasError) return
        state.update { it.copy(isLoadingMore = true) }
        fetch()
    }

    /** Drops the pages shown and loads the feed again from its first page. */
    private fun reloadFromFirstPage() {
        endCursor = null
        state.value = FeedUiState(isLoading = true)
        fetch()
    }

    private fun fetch() {
        isFetching = true
        viewModelScope.launch {
            val result = source.load(endCursor)
            isFetching = false
            if (reloadPending) {
                reloadPending = false
                reloadFromFirstPage()
                return@launch
            }
            when (result) {
                is SimpleResult.Success -> {
                    val page = result.data
                    endCursor = page.endCursor
                    hasNextPage = page.hasNextPage
                    page.spaceName?.let { spaceName.value = it }
                    state.update { current ->
                        // Posts added on the server since the last page shift the pages, so a page
                        // can repeat posts already shown; each post shows once.
                        val shown = current.cards.filterIsInstance<ActionSummaryUiModel>().map { it.postId }.toSet()
                        val cards = current.cards.filterIsInstance<ActionSummaryUiModel>() +
                            page.cards.filterNot { it.postId in shown }
                        FeedUiState(cards = cards.ifEmpty { listOf(EmptyFeedUiModel) })
                    }
                }
                is SimpleResult.Failure -> {
                    if (state.value.isLoadingMore) {
                        state.update { it.copy(isLoadingMore = false) }
                        DialogUtil.showError(result.error)
                    } else {
                        state.update { it.copy(isLoading = false, hasError = true) }
                    }
                }
            }
        }
    }
}
