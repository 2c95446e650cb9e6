package com.syrino.android.app.models.spaces

/** A feature that a network turns on or off, by the name the server lists it under. */
enum class FeatureFlag(val key: String) {
    WELCOME_CHECKLIST("welcome_checklist"),
    ALLOW_RESET_TOC_PROGRESS("allow_reset_toc_progress"),
    PRIVATE_CHAT("private_chat"),
    /** Each member may turn private chat off for themselves. */
    INDIVIDUAL_PRIVATE_CHAT_CONTROL("individual_private_chat_control")
}
