package com.syrino.android.features.network.presenters.network.pusher

import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.realtime.Realtime
import com.syrino.android.app.realtime.RealtimeEvent
import com.syrino.android.app.realtime.RealtimeSession
import com.syrino.android.app.realtime.events.UserActivityEvent
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.network.presenters.network.pusher.events.NetworkPusherEventListener

/**
 * Keeps the current network's realtime listeners: a [NetworkPusherEventListener] on its channel
 * ("private-network-<id>"), whose "updated" events refresh it, and a [UserActivityEvent] on the
 * member's channel there ("private-network-<id>-user-<userId>"). The previous network's channels
 * are left.
 */
object NetworkRealtime {

    /** The channels listened to and their listener. */
    private val listeners = mutableMapOf<String, RealtimeEvent>()

    /** Listens to [network]'s channels instead of those of the network listened to before. */
    @JvmStatic
    @Synchronized
    fun listenTo(network: Network) {
        val next = mutableMapOf<String, RealtimeEvent>(
            "private-network-${network.id}" to NetworkPusherEventListener(MBApplication.eventBus, MBApplication.scope, network),
        )
        val userId = AppSession.getUserId(network.id)
        if (userId != -1L) {
            next["private-network-${network.id}-user-$userId"] = UserActivityEvent(MBApplication.scope, network)
        }
        listeners.forEach { (channel, listener) ->
            if (channel in next) RealtimeSession.unregisterPrivateEventListener(channel, listener) else Realtime.unregister(channel)
        }
        next.forEach { (channel, listener) -> RealtimeSession.registerPrivateEventListener(channel, listener) }
        listeners.clear()
        listeners.putAll(next)
    }
}
