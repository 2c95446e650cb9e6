package com.syrino.android.app.models.spaces.api

/** A space that owns content and has its own theme: a network, or one of its spaces. */
interface OwnableSpace {
    val id: Long
    val theme: SpaceTheme

    // live: the space a live space runs in, as the dialog to join it says
    val name: String

    /** The user belongs to it. */
    val isMember: Boolean get() = true

    /** Members pay for access. */
    val isAccessGated: Boolean get() = false

    /** The user may join it from its about page. */
    val isJoinable: Boolean get() = true
}
