package com.syrino.android.app.realtime

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.data.json.PresenceData
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Who of the current network is online: while any callback is registered, the network's presence
 * channel ("presence-network-<id>") is subscribed and each callback hears, on the main thread,
 * every member who is there when it subscribes, comes online or goes offline.
 */
object Presence {

    private val callbacks = CopyOnWriteArrayList<MNConsumer<PresenceData>>()

    private var channelName: String? = null

    @JvmStatic
    @Synchronized
    fun registerCallback(callback: MNConsumer<PresenceData>) {
        callbacks.addIfAbsent(callback)
        val name = "presence-network-${AppSession.getActiveNetworkId()}"
        if (name == channelName) return
        channelName?.let { Realtime.unregister(it) }
        channelName = name
        Realtime.channel(name).presenceListener = MNConsumer { data -> callbacks.forEach { it.accept(data) } }
    }

    @JvmStatic
    @Synchronized
    fun unregisterCallback(callback: MNConsumer<PresenceData>) {
        callbacks.remove(callback)
        if (callbacks.isEmpty()) {
            channelName?.let { Realtime.unregister(it) }
            channelName = null
        }
    }
}
