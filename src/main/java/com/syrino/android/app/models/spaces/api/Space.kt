package com.syrino.android.app.models.spaces.api

/** A place of the network that can be searched and shown by name: the network or one of its spaces. */
interface Space {
    val id: Long
    val name: String

    /** The name the place goes by where it is listed with others; its own name unless it has another. */
    val siloName: String
        get() = name
}
