/*
 * Holds the leaderboard screen's state and loads it from the network. Loading starts in init and
 * reports through callbacks that update mutableState. The fragment collects state and calls
 * selectPage when a tab is tapped.
 */
package com.syrino.android.features.leaderboard.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syrino.android.app.analytics.ViewScreenAnalyticsEventModel
import com.syrino.android.app.analytics.ViewScreenEvent
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.leaderboard.models.LeaderboardState
import com.syrino.android.ui.fragments.compose.BaseComposeFragmentModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** The gift leaderboards of network [networkId], opening on gift [giftId]'s page when it has one. */
class LeaderboardFragmentModel(val networkId: Long, private val giftId: Long?) : BaseComposeFragmentModel<LeaderboardFragmentModel>() {

    val mutableState = MutableStateFlow(LeaderboardState())
    val state: StateFlow<LeaderboardState> = mutableState

    val isLoading: Boolean get() = mutableState.value.isLoading

    /** While set, a failed load leaves the state as it was. */
    var suppressErrors = false

    /**
     * Loading starts as soon as the model is built, so the fragment needs no load call of its own.
     */
    init {
        load()
    }

    /** Loads the leaderboards; the first load opens on the asked gift's page. */
    fun load() {
        // Any earlier error is cleared, so the screen doesn't keep showing it while the new
        // request runs.
        mutableState.update { it.copy(isLoading = true, errorMessage = null) }
        NetworkPresenter.getGiftLeaderboards(FragmentNavigator.subscriptionHandler, networkId, { leaderboards ->
            mutableState.update { state ->
                val page = leaderboards.indexOfFirst { it.giftId == giftId }.takeIf { state.giftLeaderboards.isEmpty() && it >= 0 }
                state.copy(giftLeaderboards = leaderboards, currentPage = page ?: state.currentPage, isLoading = false, isRefreshing = false)
            }
        }, { error ->
            if (!suppressErrors) {
                mutableState.update { state ->
                    state.copy(isLoading = false, isRefreshing = false, errorMessage = error.message ?: "Failed to load leaderboards")
                }
            }
        })
    }

    /**
     * There is no bounds check here; the fragment clamps the page when it draws.
     */
    fun selectPage(page: Int) = mutableState.update { it.copy(currentPage = page) }

    companion object {
        /** Records that the user looked at the leaderboard of gift [giftId]. */
        @JvmStatic
        fun trackGift(giftId: Long) =
            ViewScreenAnalyticsEventModel(ViewScreenEvent.GIFT_LEADERBOARD_VIEWED, null, "gift_leaderboard", giftId).logEvent()
    }

    class Factory(private val networkId: Long, private val giftId: Long?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = LeaderboardFragmentModel(networkId, giftId) as T
    }
}
