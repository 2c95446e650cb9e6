package com.syrino.android.features.drawer.data

/** Remembers whether each drawer collection is expanded, per user, network and collection. */
interface CollectionExpansionStore {
    /** The stored state, or null when none was stored. */
    fun peek(userId: Long, networkId: Long, collectionId: Long): Boolean?

    fun update(userId: Long, networkId: Long, collectionId: Long, isExpanded: Boolean)
}
