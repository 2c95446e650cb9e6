/*
 * Loads the hashtags one page per call. The next-page strategy runs loadNextPage, which asks
 * NetworkPresenter for page [page] of PAGE_SIZE items, appends them to items, and suspends until a
 * callback completes a deferred result. There is no previous-page strategy, so the list only grows
 * at its end.
 */
package com.syrino.android.features.search

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.contracts.PageLoadStrategy
import com.syrino.android.data.models.generic.ListIndexablePageableModel
import kotlinx.coroutines.CompletableDeferred

/** The hashtags that space [spaceId] highlights, without "#", loaded page by page from the server. */
class HighlightedHashtags(val spaceId: Long) : ListIndexablePageableModel<String>() {

    /**
     * Starts at 1 and moves on only after a page succeeds, so a failed page is asked for again on
     * the next call.
     */
    private var page = 1
    private val nextPageLoadStrategy = PageLoadStrategy { loadNextPage() }

    private suspend fun loadNextPage(): PageLoadResult {
        val result = CompletableDeferred<PageLoadResult>()
        // The callbacks may run after this function has suspended; the deferred carries their
        // outcome back to the awaiting caller.
        NetworkPresenter.getHighlightedHashtags(FragmentNavigator.subscriptionHandler, spaceId, page, PAGE_SIZE, { data ->
            items.addAll(data.items)
            // Counts only pages that loaded, e.g. after pages 1 and 2 succeed the next request is
            // page 3.
            page++
            result.complete(PageLoadResult.Success(data.items.size, data.hasMoreItems()))
        }, { error -> result.complete(PageLoadResult.Error(error)) })
        return result.await()
    }

    override fun getPreviousPageLoadStrategy(): PageLoadStrategy? = null

    override fun getNextPageLoadStrategy(): PageLoadStrategy = nextPageLoadStrategy

    companion object {
        const val PAGE_SIZE = 20
    }
}
