package com.syrino.android.app.models.spaces.api

/** A space that owns content: a network, or one of its spaces. */
interface OwnableSpace {
    val id: Long
}
