package com.syrino.android.features.gamification.data

import com.google.gson.annotations.SerializedName

/** One gift a member sent another, as the server sends it. */
data class GiftTransactionData(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("gift_name") val giftName: String = "",
    @SerializedName("points") val points: Int = 0,
    @SerializedName("message") val message: String? = null,
    @SerializedName("sender_name") val senderName: String = "",
    @SerializedName("recipient_name") val recipientName: String = "",
    @SerializedName("created_at") val createdAt: String = "",
)
