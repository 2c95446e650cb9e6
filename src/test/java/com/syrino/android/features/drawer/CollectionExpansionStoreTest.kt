/*
 * Checks that SharedPrefCollectionExpansionStore keys each flag by all three leading arguments of
 * peek and update, and returns null for any combination never written.
 */
package com.syrino.android.features.drawer

import com.syrino.android.features.drawer.data.SharedPrefCollectionExpansionStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CollectionExpansionStoreTest {

    @Test
    fun anUnsetCollectionIsNullAndEachUserNetworkAndCollectionKeepsItsOwnState() {
        val store = SharedPrefCollectionExpansionStore
        // Returns null before any update, not false.
        assertNull(store.peek(10, 1, 5))

        store.update(10, 1, 5, false)
        store.update(10, 1, 6, true)

        assertEquals(false, store.peek(10, 1, 5))
        assertEquals(true, store.peek(10, 1, 6))
        // Changing only the first argument misses the stored value.
        assertNull(store.peek(11, 1, 5))
        // Changing only the second argument misses as well.
        assertNull(store.peek(10, 2, 5))
    }
}
