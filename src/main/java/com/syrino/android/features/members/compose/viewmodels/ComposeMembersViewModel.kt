/*
 * Holds one space's roster as Compose state and fills it page by page: init asks for page 1, and
 * each loadMore appends the next page. Choosing a filter or submitting a search goes through
 * reload, which cancels the running request, clears the list and paging state, and starts again
 * from page 1. term follows the text field, but only the value copied into searchedTerm on
 * submission is sent.
 */
package com.syrino.android.features.members.compose.viewmodels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.members.compose.models.MembersRosterFilter
import com.syrino.android.features.members.compose.repository.MemberRosterRepository
import com.syrino.android.features.members.compose.repository.RestMemberRosterRepository
import com.syrino.android.ui.fragments.compose.BaseComposeFragmentModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** A space's roster as one of its lists ([filter]) shows it, searched by the last submitted [term], a page at a time. */
class ComposeMembersViewModel(
    private val spaceId: Long,
    filter: MembersRosterFilter,
    private val repository: MemberRosterRepository = RestMemberRosterRepository(),
) : BaseComposeFragmentModel<ComposeMembersViewModel>() {

    val members = mutableStateListOf<MemberData>()

    var filter by mutableStateOf(filter)
        private set

    var term by mutableStateOf("")

    var isLoading by mutableStateOf(false)
        private set

    var error by mutableStateOf<CommandError?>(null)
        private set

    /**
     * The UI never reads these, so they are plain fields rather than snapshot state.
     */
    private var isEndReached = false
    private var nextPage = 1
    private var loading: Job? = null
    private var searchedTerm = ""

    init {
        loadMore()
    }

    /** Asks for the next page, unless one is loading, the last was reached or the last try failed. */
    fun loadMore() {
        if (isLoading || isEndReached || error != null) return
        isLoading = true
        loading = viewModelScope.launch {
            // Sends searchedTerm, not term, so typing alone never changes what is fetched. A page
            // shorter than PER_PAGE ends paging: 7 members stop it and 20 let it continue, so a
            // roster of exactly 40 needs a third request.
            when (val result = repository.getMembers(spaceId, nextPage, PER_PAGE, searchedTerm, filter)) {
                is SimpleResult.Success -> {
                    members += result.data
                    nextPage++
                    isEndReached = result.data.size < PER_PAGE
                }
                is SimpleResult.Failure -> error = result.error
            }
            isLoading = false
        }
    }

    fun retry() {
        error = null
        loadMore()
    }

    /** Lists the roster anew with [filter]. */
    fun onFilterSelected(filter: MembersRosterFilter) {
        this.filter = filter
        reload()
    }

    /** Lists the roster anew for the typed term. */
    fun onSearchSubmitted() {
        searchedTerm = term
        reload()
    }

    private fun reload() {
        // Cancelling stops a page for the old filter or term from being appended. A cancelled job
        // never reaches the line that clears isLoading, so it is cleared here, before loadMore
        // checks it.
        loading?.cancel()
        isLoading = false
        members.clear()
        nextPage = 1
        isEndReached = false
        error = null
        loadMore()
    }

    class Factory(private val spaceId: Long, private val filter: MembersRosterFilter) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ComposeMembersViewModel(spaceId, filter) as T
    }

    private companion object {
        const val PER_PAGE = 20
    }
}
