package com.syrino.android.features.drawer.analytics

import timber.log.Timber

/** Records what the user does in the network switcher. */
interface NetworkSwitcherAnalytics {
    fun record(event: NetworkSwitcherAnalyticsEvent)
}

enum class NetworkSwitcherAnalyticsEvent {
    FIND_NETWORKS,
}

/** Writes each event to the log; the app sends analytics nowhere else. */
object LoggingNetworkSwitcherAnalytics : NetworkSwitcherAnalytics {
    override fun record(event: NetworkSwitcherAnalyticsEvent) {
        Timber.i("Network switcher: %s", event)
    }
}
