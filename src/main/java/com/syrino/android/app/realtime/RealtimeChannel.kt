package com.syrino.android.app.realtime

import com.pusher.client.channel.Channel
import com.pusher.client.channel.PresenceChannelEventListener
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.User
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.realtime.constants.PusherSubscriptionType
import com.syrino.android.data.json.PresenceData
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One Pusher channel the app listens on: the [RealtimeEvent]s registered on it hear, on the main
 * thread, the events they name; a presence channel also tells [presenceListener] who comes and goes.
 */
class RealtimeChannel(val channelName: String) : PresenceChannelEventListener {

    val subscriptionType: PusherSubscriptionType =
        if (channelName.startsWith("presence-")) PusherSubscriptionType.PRESENCE else PusherSubscriptionType.PRIVATE

    private val listeners = CopyOnWriteArrayList<RealtimeEvent>()

    /** The event names bound on [instance]: this channel listens for each once. */
    private val boundEvents = mutableSetOf<String>()

    private var instance: Channel? = null

    /** Hears each member of a presence channel who is there, comes or goes. */
    @Volatile
    var presenceListener: MNConsumer<PresenceData>? = null

    /** The names of every event the registered listeners handle. */
    val eventNames: Array<String>
        get() = listeners.flatMap { it.getEvents().asList() }.distinct().toTypedArray()

    /** The subscribed channel of the current connection, already bound to [eventNames]. */
    @Synchronized
    fun attachChannelInstance(channel: Channel) {
        instance = channel
        boundEvents.clear()
        boundEvents.addAll(eventNames)
    }

    /** Adds [event] once; the names it handles are bound on the subscribed channel. */
    @Synchronized
    fun addListener(event: RealtimeEvent) {
        listeners.addIfAbsent(event)
        event.getEvents().filter { boundEvents.add(it) }.forEach { instance?.bind(it, this) }
    }

    fun removeListener(event: RealtimeEvent) {
        listeners.remove(event)
    }

    override fun onEvent(event: PusherEvent) {
        AppUtil.runOnUiThread {
            listeners.filter { event.eventName in it.getEvents() }.forEach { it.onEvent(event) }
        }
    }

    override fun onSubscriptionSucceeded(channelName: String) {
        Timber.d("Subscribed to realtime channel %s", channelName)
    }

    override fun onAuthenticationFailure(message: String, e: Exception) {
        Timber.w(e, "Realtime channel %s refused: %s", channelName, message)
    }

    override fun onUsersInformationReceived(channelName: String, users: Set<User>) {
        users.forEach { notifyPresence(it, true) }
    }

    override fun userSubscribed(channelName: String, user: User) {
        notifyPresence(user, true)
    }

    override fun userUnsubscribed(channelName: String, user: User) {
        notifyPresence(user, false)
    }

    private fun notifyPresence(user: User, isOnline: Boolean) {
        val id = user.id.toLongOrNull() ?: return
        AppUtil.runOnUiThread { presenceListener?.accept(PresenceData(id, isOnline)) }
    }
}
