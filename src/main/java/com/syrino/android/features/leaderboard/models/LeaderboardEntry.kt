package com.syrino.android.features.leaderboard.models

import com.google.gson.annotations.SerializedName

/** One member's place on a gift's leaderboard: how many of the gift they received. */
data class LeaderboardEntry(
    @SerializedName("user_id") val userId: Long = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("avatar_url") val avatarUrl: String? = null,
    @SerializedName("rank") val rank: Int = 0,
    @SerializedName("count") val count: Int = 0,
)
