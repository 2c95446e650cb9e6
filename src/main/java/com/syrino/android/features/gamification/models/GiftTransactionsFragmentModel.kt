/*
 * Keeps a member's gift list as Compose state and grows it one page at a time from the server.
 * Building the model starts the first page, and the screen asks for later pages through loadMore.
 * Each request sets isLoading. Its reply then either appends unseen items and updates hasMore, or
 * stores the error, and in both cases clears isLoading.
 */
package com.syrino.android.features.gamification.models

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.gamification.data.GiftTransactionData
import com.syrino.android.ui.fragments.compose.BaseComposeFragmentModel

/** The gifts member [userId] sent and received, newest first, loaded a page at a time. */
class GiftTransactionsFragmentModel(val userId: Long) : BaseComposeFragmentModel<GiftTransactionsFragmentModel>() {

    val transactions = mutableStateListOf<GiftTransactionData>()
    var isLoading by mutableStateOf(false)
        private set
    var hasMore by mutableStateOf(true)
        private set
    var error by mutableStateOf<CommandError?>(null)
        private set
    /**
     * Holds the last page received. The next request asks for page + 1, so the counter only moves
     * on success, and a failed page is asked for again.
     */
    private var page = 0

    init {
        loadMore()
    }

    /** Loads the next page unless one is loading or none is left. */
    fun loadMore() {
        // This guard keeps repeated calls from sending a second request for the same page.
        if (isLoading || !hasMore) return
        isLoading = true
        // Pages start at 1: with page 0 the first call asks for page 1 of 20 items. Items whose id
        // is already listed are dropped, so the list holds each id once, which the screen's row
        // keys need.
        NetworkPresenter.getGiftTransactions(FragmentNavigator.subscriptionHandler, userId, page + 1, PER_PAGE, { list ->
            page++
            transactions.addAll(list.items.filter { item -> transactions.none { it.id == item.id } })
            hasMore = list.hasMoreItems()
            isLoading = false
        }, {
            error = it
            isLoading = false
        })
    }

    class Factory(private val userId: Long) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = GiftTransactionsFragmentModel(userId) as T
    }

    companion object {
        const val PER_PAGE = 20
    }
}
