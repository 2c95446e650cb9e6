package com.syrino.android.features.leaderboard.models

/** What the leaderboard screen shows: the network's gift leaderboards, one a page, and the page showing. */
data class LeaderboardState(
    val giftLeaderboards: List<GiftLeaderboard> = emptyList(),
    val currentPage: Int = 0,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val errorMessage: String? = null,
    /** The leaderboards the screen is narrowed to (one gift's); empty shows every one. */
    val gifts: List<GiftLeaderboard> = emptyList(),
    /** Whether a narrowed leaderboard is still loading; picking one gift's leaderboard clears it. */
    val isBusy: Boolean = false,
)
