package com.syrino.android.app.models.spaces.api

/** A space that has an owner and its own theme: a network or one of its spaces. */
interface OwnableSpace {
    val theme: SpaceTheme
}
