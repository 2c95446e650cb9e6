/*
 * Holds the paged search results together with the query that produced them: the term, the space
 * and the sort. It throws the loaded pages away whenever any part of that query changes. Both
 * clear() and setSortType drop the items, set page back to 1, clear the next-page loader and
 * increment queryGeneration, so observers can tell that the result set was replaced. Paging only
 * goes forward, because the previous-page strategy is always null.
 */
package com.syrino.android.features.search.models

import androidx.compose.runtime.mutableIntStateOf
import com.syrino.android.data.constants.SearchAndDiscoverySupportedTypes
import com.syrino.android.data.contracts.PageLoadStrategy
import com.syrino.android.data.json.SearchResultData
import com.syrino.android.data.models.generic.ListIndexablePageableModel
import com.syrino.android.features.search.constants.SearchSortOrderType
import com.syrino.android.features.search.constants.SearchSortType
import com.syrino.android.features.search.viewmodel.SearchFragmentModel
import unnamed.NextPageLoader

class SearchResultsPageableModel : ListIndexablePageableModel<SearchResultData>() {
    companion object {
        /**
         * Exposed to Java as a static field; holds the value of each of the eight listed types.
         */
        @JvmField
        val SUPPORTED_TYPES = listOf(
            SearchAndDiscoverySupportedTypes.MEMBERS,
            SearchAndDiscoverySupportedTypes.POSTS,
            SearchAndDiscoverySupportedTypes.EVENTS,
            SearchAndDiscoverySupportedTypes.SEGMENTS,
            SearchAndDiscoverySupportedTypes.COMMENTS,
            SearchAndDiscoverySupportedTypes.COURSEWORK,
            SearchAndDiscoverySupportedTypes.FLEX_SPACES,
            SearchAndDiscoverySupportedTypes.BADGES
        ).map { it.value }
    }

    private val previousPageLoadStrategy: PageLoadStrategy? = null
    private val nextPageLoadStrategy = PageLoadStrategy(NextPageLoader(this, null))

    /**
     * Backed by Compose int state, so anything reading queryGeneration in composition is notified
     * when it increments.
     */
    private val queryGenerationState = mutableIntStateOf(0)
    var page = 1
    var searchTerm = ""
    /**
     * Starts at -1, so the first setSearchTermAndSpaceId call with any other id counts as a change
     * and clears.
     */
    var spaceId = -1L
    var searchSort = SearchFragmentModel.SearchSort(SearchSortType.RELEVANCE, SearchSortOrderType.DESCENDING)
    val queryGeneration: Int
        get() = queryGenerationState.intValue

    override fun clear() {
        searchTerm = ""

        super.clear()

        page = 1
        nextPageLoadStrategy.clear()
        queryGenerationState.intValue = queryGeneration + 1
    }

    fun setSearchTermAndSpaceId(searchTerm: String, spaceId: Long) {

        // We clear the items, if we are searching for a new search term.
        if (searchTerm != this.searchTerm || spaceId != this.spaceId) {
            // clear() blanks searchTerm, so the new term and space are assigned afterwards to
            // survive the reset.
            this.clear()
            this.searchTerm = searchTerm
            this.spaceId = spaceId
        }
    }

    fun setSortType(sortType: SearchFragmentModel.SearchSort) {
        // Re-selecting the current sort returns early so the loaded pages are kept.
        if (sortType == this.searchSort) return

        searchSort = sortType

        // Resets the results but keeps the current search term
        super.clear()

        page = 1
        nextPageLoadStrategy.clear()
        // Incremented just as in clear(), so a sort change looks like a new query to observers.
        queryGenerationState.intValue = queryGeneration + 1
    }

    override fun getPreviousPageLoadStrategy(): PageLoadStrategy? = previousPageLoadStrategy

    override fun getNextPageLoadStrategy(): PageLoadStrategy = nextPageLoadStrategy
}
