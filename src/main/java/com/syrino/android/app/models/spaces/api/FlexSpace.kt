package com.syrino.android.app.models.spaces.api

import java.io.Serializable

/** A space of the network. Only what search shows of it is here so far: its id and name. */
class FlexSpace(override val id: Long) : OwnableSpace, Space, Serializable {

    override var name: String = ""
        private set

    companion object {
        /** No space: what screens hold before they are given one. */
        @JvmField
        val EMPTY = FlexSpace(-1L)

        /** A space known by [id] and [name]. */
        @JvmStatic
        fun create(id: Long, name: String): FlexSpace = FlexSpace(id).also { it.name = name }
    }
}
