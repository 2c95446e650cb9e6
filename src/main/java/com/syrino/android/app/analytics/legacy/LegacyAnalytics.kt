package com.syrino.android.app.analytics.legacy

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.network.NetworkPresenter
import timber.log.Timber

/** The app's own analytics events, sent to the backend. */
object LegacyAnalytics {

    /**
     * Reports that the posts [postIds] were seen; [onSent] runs once the server has them. A
     * failed send doesn't run it, so the caller keeps the ids for its next batch.
     */
    @JvmStatic
    fun sendCardImpressionsEvent(postIds: List<Long>, onSent: MNAction) {
        NetworkPresenter.sendPostImpressions(
            null,
            postIds,
            { onSent.run() },
            { error -> Timber.w(error, "Post impressions not sent; kept for the next batch") },
        )
    }


    /** Reports a user's gesture: its [category], [action] and [label]. */
    @JvmStatic
    fun sendGAEvent(category: String, action: String, label: String) {
        Timber.d("Event: %s %s %s", category, action, label)
    }

    /** Reports a user's gesture, as [sendGAEvent], on the screen called [screenName]. */
    @JvmStatic
    fun sendEvent(category: String, action: String, label: String, screenName: String) {
        Timber.d("Event: %s %s %s on %s", category, action, label, screenName)
    }

    /** Reports that the screen called [name] was shown. */
    @JvmStatic
    fun sendGAScreen(name: String) {
        Timber.d("Screen: %s", name)
    }
}
