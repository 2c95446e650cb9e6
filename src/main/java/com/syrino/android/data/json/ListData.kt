package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName

/** One page of a list as the server sends it: its items, and whether a page follows. */
open class ListData<T> {
    @SerializedName("items")
    @JvmField
    var items: MutableList<T> = mutableListOf()

    @SerializedName("has_more")
    var hasMore: Boolean = false

    fun hasMoreItems(): Boolean = hasMore

    // profile: custom field segments
    fun size(): Int = items.size

    fun isNotEmpty(): Boolean = items.isNotEmpty()
}
