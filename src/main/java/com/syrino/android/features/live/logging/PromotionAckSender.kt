package com.syrino.android.features.live.logging

/**
 * Acknowledges to the server that a live broadcast's promotion was shown; the first commit's
 * files only reach its companion (the callbacks that log the answer).
 */
class PromotionAckSender {
    companion object
}
