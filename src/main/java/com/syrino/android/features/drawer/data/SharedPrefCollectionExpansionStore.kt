/*
 * Keeps whether a drawer collection is expanded in shared preferences, as one boolean for each
 * combination of user, network and collection.
 */
package com.syrino.android.features.drawer.data

import com.syrino.android.models.utils.SharedPrefUtil

object SharedPrefCollectionExpansionStore : CollectionExpansionStore {
    private fun key(userId: Long, networkId: Long, collectionId: Long): String {
        // For user 1, network 2 and collection 3, the key is pref_collection_expanded_1_2_3.
        return "pref_collection_expanded_${userId}_${networkId}_${collectionId}"
    }

    override fun peek(userId: Long, networkId: Long, collectionId: Long): Boolean? {
        val key = key(userId, networkId, collectionId)
        // Returns null when nothing was stored, so callers can tell an unset state from a stored
        // false.
        return if (SharedPrefUtil.contains(key)) {
            SharedPrefUtil.getBoolean(key)
        } else {
            null
        }
    }

    override fun update(userId: Long, networkId: Long, collectionId: Long, isExpanded: Boolean) {
        SharedPrefUtil.putBoolean(key(userId, networkId, collectionId), isExpanded)
    }
}
