package com.syrino.android.app.realtime

/**
 * The signed-in session's realtime listeners: each [RealtimeEvent] hears, on the main thread, the
 * events it names on a private channel ("private-…", the full Pusher channel name).
 */
object RealtimeSession {

    /** Subscribes [channel] if needed and adds [event] to it; adding the same listener again does nothing. */
    @JvmStatic
    fun registerPrivateEventListener(channel: String, event: RealtimeEvent) {
        Realtime.channel(channel).addListener(event)
    }

    /** [event] hears no more of [channel]; the channel stays subscribed (Realtime.unregister leaves it). */
    @JvmStatic
    fun unregisterPrivateEventListener(channel: String, event: RealtimeEvent) {
        Realtime.findChannel(channel)?.removeListener(event)
    }
}
