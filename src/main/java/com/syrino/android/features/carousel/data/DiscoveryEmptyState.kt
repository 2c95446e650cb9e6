package com.syrino.android.features.carousel.data

/** The row the group discovery list shows when the space has no groups. */
object DiscoveryEmptyState {
    /** The rows of [groups]: the groups, or this empty state alone when there are none. */
    @JvmStatic
    fun groupsToList(groups: List<Any?>): List<Any?> = groups.ifEmpty { listOf(DiscoveryEmptyState) }
}
