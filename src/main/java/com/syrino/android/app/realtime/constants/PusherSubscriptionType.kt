package com.syrino.android.app.realtime.constants

/** How a Pusher channel is subscribed: by the prefix of its name, "private-" or "presence-". */
enum class PusherSubscriptionType {
    PRIVATE,
    PRESENCE,
}
