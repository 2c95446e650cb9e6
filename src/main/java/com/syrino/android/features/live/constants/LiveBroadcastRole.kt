package com.syrino.android.features.live.constants

/** A participant's part in a live broadcast, as the server names it in [rawValue]. */
enum class LiveBroadcastRole(val rawValue: String) {
    /** Started the broadcast and speaks. */
    HOST("host"),
    /** Brought on stage by the host. */
    SPEAKER("speaker"),
    /** A viewer the host asked to speak who hasn't accepted yet. */
    INVITEE("invitee"),
    VIEWER("viewer");

    companion object {
        /** The role named [value]; a viewer for any other name. */
        @JvmStatic
        fun from(value: String?): LiveBroadcastRole = entries.firstOrNull { it.rawValue == value } ?: VIEWER
    }
}
