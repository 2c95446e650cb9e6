package com.syrino.android.features.feed.compose.screens.shared

import com.syrino.android.app.analytics.ImpressionsTracker
import com.syrino.android.app.managers.AppSession
import timber.log.Timber

/** The signed-in member and the network that feed impressions are logged under; null when unknown. */
object MnetObject {
    /** Set at sign-in; null until then. */
    @JvmStatic
    var currentMemberTag: Long? = null

    @JvmStatic
    val currentNetworkTag: Long?
        get() = AppSession.getActiveNetworkId().takeIf { it > 0 }
}

/** Records that a post was seen: ImpressionsTracker queues it for the next batch to the server. */
fun logFeedImpression(postId: Long, postType: String, currentUserId: Long, spaceId: Long) {
    Timber.d("Feed impression: post $postId ($postType), member $currentUserId, network $spaceId")
    ImpressionsTracker.getInstance().addPostImpression(postId)
}
