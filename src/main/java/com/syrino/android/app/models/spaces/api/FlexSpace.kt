package com.syrino.android.app.models.spaces.api

/** A space of a network. Only the members the welcome checklist uses are here so far. */
open class FlexSpace(
    val id: Long,
    val name: String,
    val description: String,
    val imageUrl: String,
) {
    companion object {
        /** No space: what is shown where an item names none. */
        @JvmField
        val EMPTY = FlexSpace(-1L, "", "", "")
    }
}
