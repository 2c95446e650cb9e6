package com.syrino.android.app.models.spaces.api

/** A space that owns content and has its own theme: a network, or one of its spaces. */
interface OwnableSpace {
    val id: Long
    val theme: SpaceTheme
}
