package com.syrino.android.features.members.compose.models

/** The ways a space's roster can be listed. */
enum class MembersRosterFilter {
    ALL,
    HOSTS,
    TOP,
    NEWEST,
    NEAR_YOU,
    ONLINE_NOW,
}
