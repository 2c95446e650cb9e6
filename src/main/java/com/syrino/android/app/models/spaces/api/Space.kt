package com.syrino.android.app.models.spaces.api

/** A place of the network that can be searched and shown by name: the network or one of its spaces. */
interface Space {
    val id: Long
    val name: String
}
