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
import com.syrino.android.features.members.compose.models.GeneralMembersListQuery
import com.syrino.android.features.members.compose.repository.GeneralMembersListRepository
import com.syrino.android.features.members.compose.repository.RestGeneralMembersListRepository
import com.syrino.android.ui.fragments.compose.BaseComposeFragmentModel
import kotlinx.coroutines.launch

/** The members a [query] names, loaded a page at a time as the list is scrolled to its end. */
class GeneralMembersListViewModel(
    private val query: GeneralMembersListQuery,
    private val repository: GeneralMembersListRepository = RestGeneralMembersListRepository(),
) : BaseComposeFragmentModel<GeneralMembersListViewModel>() {

    val members = mutableStateListOf<MemberData>()

    var isLoading by mutableStateOf(false)
        private set

    /** The error of the last page asked for, until the next try. */
    var error by mutableStateOf<CommandError?>(null)
        private set

    /** A page shorter than PER_PAGE was the last one. */
    var isEndReached by mutableStateOf(false)
        private set

    private var nextPage = 1

    init {
        loadMore()
    }

    /** Asks for the next page, unless one is loading, the last was reached or the last try failed. */
    fun loadMore() {
        if (isLoading || isEndReached || error != null) return
        isLoading = true
        viewModelScope.launch {
            when (val result = repository.getMembers(query, nextPage, PER_PAGE)) {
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

    /** Asks again for the page that failed. */
    fun retry() {
        error = null
        loadMore()
    }

    class Factory(private val query: GeneralMembersListQuery) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = GeneralMembersListViewModel(query) as T
    }

    companion object {
        const val PER_PAGE = 20
    }
}
