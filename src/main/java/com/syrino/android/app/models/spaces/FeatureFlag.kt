package com.syrino.android.app.models.spaces

/** A feature a network can have on or off; [key] is the server's name for it. */
enum class FeatureFlag(val key: String) {
    PRIVATE_CHAT("private_chat"),
    /** Each member may turn private chat off for themselves. */
    INDIVIDUAL_PRIVATE_CHAT_CONTROL("individual_private_chat_control")
}
