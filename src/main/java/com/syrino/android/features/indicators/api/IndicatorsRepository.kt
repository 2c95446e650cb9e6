package com.syrino.android.features.indicators.api

/** The unread counts the app shows as badges, as the server last sent them. */
object IndicatorsRepository {

    /** The unread counts of each saved network, for the network switcher. */
    @Volatile
    var networkSwitcherIndicators: List<NetworkSwitcherIndicators> = emptyList()
}

/** A network's unread messages and notifications. */
data class NetworkSwitcherIndicators(
    val networkId: Long,
    val unreadMessageCount: Int,
    val unreadNotificationCount: Int,
)
