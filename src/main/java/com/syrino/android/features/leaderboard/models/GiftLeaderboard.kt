package com.syrino.android.features.leaderboard.models

import com.google.gson.annotations.SerializedName

/** The leaderboard of one gift of the network: its receivers, most received first. */
data class GiftLeaderboard(
    @SerializedName("gift_id") val giftId: Long = 0,
    @SerializedName("gift_name") val giftName: String = "",
    @SerializedName("entries") val entries: List<LeaderboardEntry> = emptyList(),
)
