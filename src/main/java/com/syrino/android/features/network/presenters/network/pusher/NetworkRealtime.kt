package com.syrino.android.features.network.presenters.network.pusher

import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.realtime.Realtime
import com.syrino.android.app.realtime.RealtimeSession
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.network.presenters.network.pusher.events.NetworkPusherEventListener

/**
 * Keeps a [NetworkPusherEventListener] on the current network's channel ("private-network-<id>"),
 * so that the network's "updated" events refresh it; the previous network's channel is left.
 */
object NetworkRealtime {

    private var channel: String? = null
    private var listener: NetworkPusherEventListener? = null

    /** Listens for [network]'s updates instead of those of the network listened to before. */
    @JvmStatic
    @Synchronized
    fun listenTo(network: Network) {
        val next = "private-network-${network.id}"
        channel?.let { previous ->
            if (previous != next) Realtime.unregister(previous)
            else listener?.let { RealtimeSession.unregisterPrivateEventListener(previous, it) }
        }
        val event = NetworkPusherEventListener(MBApplication.eventBus, MBApplication.scope, network)
        RealtimeSession.registerPrivateEventListener(next, event)
        channel = next
        listener = event
    }
}
