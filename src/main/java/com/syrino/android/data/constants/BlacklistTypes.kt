package com.syrino.android.data.constants

/** How the signed-in user keeps a post away: hidden, muted (it stays, without notifications) or reported. */
enum class BlacklistTypes(val value: String) {
    HIDE("hide"),
    MUTE("mute"),
    REPORT("report"),
}
