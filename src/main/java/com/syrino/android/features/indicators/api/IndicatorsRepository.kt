package com.syrino.android.features.indicators.api

import java.util.concurrent.ConcurrentHashMap

/** The unread counts and "something new" markers the app shows as badges, as the server last sent them. */
object IndicatorsRepository {

    /** The unread counts of each saved network, for the network switcher. */
    @Volatile
    var networkSwitcherIndicators: List<NetworkSwitcherIndicators> = emptyList()

    private val spacesWithNewCoursework = ConcurrentHashMap.newKeySet<Long>()

    @JvmStatic
    fun updateNewCourseworkIndicator(spaceId: Long, hasNewCoursework: Boolean) {
        if (hasNewCoursework) spacesWithNewCoursework.add(spaceId) else spacesWithNewCoursework.remove(spaceId)
    }
}

/** A network's unread messages and notifications. */
data class NetworkSwitcherIndicators(
    val networkId: Long,
    val unreadMessageCount: Int,
    val unreadNotificationCount: Int,
)
