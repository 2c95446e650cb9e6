package com.syrino.android.features.search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.spaces.Spaces
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.Space
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.component.searchbar.SearchBarModel
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.features.search.HighlightedHashtags
import com.syrino.android.features.search.components.SearchInitialStateHeaderModel
import com.syrino.android.features.search.constants.SearchSortOrderType
import com.syrino.android.features.search.constants.SearchSortType
import com.syrino.android.features.search.models.SearchResultsPageableModel
import com.syrino.android.features.search.models.filterTagIds
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.components.BadgeListModel
import com.syrino.android.ui.components.containers.phasedcontainer.PhasedComponentBinder
import com.syrino.android.ui.components.containers.phasedcontainer.PhasedContainerModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The search screen's state: the space searched, the term, the sort and the spaces the results
 * are narrowed to; the paged results; the highlighted hashtags offered before a search; the
 * search bar, the filter and sort badges, and which phase of the body shows.
 */
class SearchFragmentModel : ViewModel() {

    /** What results are ordered by, and in which direction. */
    data class SearchSort(val type: SearchSortType, val order: SearchSortOrderType)

    companion object {
        /** The phases of the body: the results, the hashtag suggestions, an empty start. */
        const val PHASE_RESULTS = 0
        const val PHASE_HASHTAGS = 1
        const val PHASE_EMPTY = 2

        /** Typing waits this long for the next key before it searches. */
        const val SEARCH_DELAY_MS = 500L

        /**
         * The space a search starts in: the requested space when the search is scoped to it, else
         * the whole network (also when no space was requested, -1).
         */
        @JvmStatic
        fun resolveInitialSearchSpaceId(requestedSpaceId: Long, scopeToSpace: Boolean, currentNetworkId: Long): Long =
            if (scopeToSpace && requestedSpaceId != -1L) requestedSpaceId else currentNetworkId
    }

    val searchResults = SearchResultsPageableModel()
    val searchBarModel = SearchBarModel()
    val filterAndSortBadgeListModel = BadgeListModel()
    val searchInitialStateHeaderModel = SearchInitialStateHeaderModel()

    var spaceId = -1L
        private set

    /** The space searched; the network when every space is searched. */
    var space: Space = Network.current()
        private set

    var searchTerm = ""
        private set

    var sort = SearchSort(SearchSortType.RELEVANCE, SearchSortOrderType.DESCENDING)
        private set

    /** The hashtags of the space the search started in; null until a space is set. */
    var highlightedHashtags: HighlightedHashtags? = null
        private set

    var onSortClickedHandler: MNConsumer<BadgeModel>? = null
        private set

    var onSpaceFilterClickedHandler: MNConsumer<BadgeModel>? = null
        private set

    /** A suggested hashtag was chosen: searches for it. */
    val hashtagSelectedHandler = MNConsumer<String> { hashtag ->
        setSearchTerm("#$hashtag")
        searchBarModel.setSearchTerm(searchTerm)
    }

    private var phasedContainerModel: PhasedContainerModel? = null
    private var pendingSearch: Job? = null

    init {
        searchBarModel.setOnNewSearchTermListener { term ->
            pendingSearch?.cancel()
            pendingSearch = viewModelScope.launch {
                delay(SEARCH_DELAY_MS)
                setSearchTerm(term)
            }
        }
    }

    /** Searches [spaceId]: the network's id searches every space. The first space set also loads its hashtags. */
    fun setSpaceId(spaceId: Long) {
        this.spaceId = spaceId
        val network = Network.current()
        space = Spaces.get(spaceId) ?: if (spaceId == network.id) network else FlexSpace(spaceId)
        if (highlightedHashtags == null) {
            val hashtags = HighlightedHashtags(spaceId)
            highlightedHashtags = hashtags
            viewModelScope.launch {
                if (hashtags.nextPageLoadStrategy.fetchMore() is PageLoadResult.Success) onHighlightedHashtagFetch()
            }
        }
        if (searchTerm.isNotBlank()) searchResults.setSearchTermAndSpaceId(searchTerm, spaceId)
        refreshBadges()
    }

    /** Searches for [term]; a blank term empties the results and shows the suggestions again. */
    fun setSearchTerm(term: String) {
        pendingSearch?.cancel()
        searchTerm = term
        if (term.isNotBlank()) searchResults.setSearchTermAndSpaceId(term, spaceId) else searchResults.clear()
        refreshBadges()
        refreshState()
    }

    /** Narrows the results to the spaces [tagIds]; none searches every space of the scope. */
    fun setFilterTagIds(tagIds: LongArray) {
        searchResults.filterTagIds = tagIds
    }

    fun setSort(sort: SearchSort) {
        this.sort = sort
        searchResults.setSortType(sort)
        refreshBadges()
    }

    fun setOnSortClickedHandler(handler: MNConsumer<BadgeModel>?) {
        onSortClickedHandler = handler
    }

    fun setOnSpaceFilterClickedHandler(handler: MNConsumer<BadgeModel>?) {
        onSpaceFilterClickedHandler = handler
    }

    /** The body's phases from [binders] (results, hashtags, empty start), showing the one that fits now. */
    fun initPhasedContainerModel(binders: List<PhasedComponentBinder>): PhasedContainerModel =
        PhasedContainerModel(binders).also {
            phasedContainerModel = it
            refreshState()
        }

    /** The highlighted hashtags came: they show while no term is entered. */
    fun onHighlightedHashtagFetch() = refreshState()

    /** The space filter badge and the sort badge, as the search stands now. */
    fun buildBadges(): List<BadgeModel> {
        val spaceTitle = if (spaceId == Network.current().id) MNString.fromStringRes(R.string.search_all_spaces)
        else MNString.fromString(space.name)
        val sortTitle = MNString.fromStringRes(
            when {
                sort.type == SearchSortType.RELEVANCE -> R.string.top_sort
                sort.order == SearchSortOrderType.ASCENDING -> R.string.oldest_sort
                else -> R.string.newest_sort
            }
        )
        return listOf(
            BadgeModel(spaceTitle, MNColor.textPrimaryColor, MNColor.fillColor).apply { tag = "space_filter" },
            BadgeModel(sortTitle, MNColor.textPrimaryColor, MNColor.fillColor).apply { tag = "sort" }
        )
    }

    /** Shows the results while a term is entered, else the hashtag suggestions if there are any. */
    fun refreshState() {
        val phase = when {
            searchTerm.isNotBlank() -> PHASE_RESULTS
            highlightedHashtags?.items.isNullOrEmpty() -> PHASE_EMPTY
            else -> PHASE_HASHTAGS
        }
        phasedContainerModel?.setPhase(phase)
    }

    private fun refreshBadges() {
        filterAndSortBadgeListModel.setBadges(buildBadges())
        filterAndSortBadgeListModel.markDirty()
    }
}
