package com.syrino.android.features.gamification.models

import com.syrino.android.features.gamification.data.GiftTransactionData

/** What the details of one gift show: who sent which gift to whom, its points, message and day. */
data class GiftTransactionDetailsModel(
    val giftName: String,
    val senderName: String,
    val recipientName: String,
    val points: Int,
    val message: String?,
    val date: String,
) {
    constructor(data: GiftTransactionData) :
        this(data.giftName, data.senderName, data.recipientName, data.points, data.message, data.createdAt.take(10))
}
