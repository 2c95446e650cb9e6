package com.syrino.android.features.members.compose.models

/** The "Online now" row: still loading, or the members online. */
sealed class OnlineNowState {
    object Loading : OnlineNowState()

    data class Loaded(val members: List<OnlineNowMember>) : OnlineNowState()
}
