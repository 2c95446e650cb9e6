package com.syrino.android.app.realtime

import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.SubscriptionEventListener

/**
 * Handles realtime events of a Pusher channel: bound to the channel for each name of
 * [getEvents], it gets each such event's name and JSON data.
 */
abstract class RealtimeEvent : SubscriptionEventListener {

    /** The names of the channel events this listener handles. */
    abstract fun getEvents(): Array<String>

    abstract fun parseAndProcess(eventName: String, json: String)

    override fun onEvent(event: PusherEvent) {
        parseAndProcess(event.eventName, event.data.orEmpty())
    }
}
