package com.syrino.android.ui.fragments.tabs

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.fragments.MBFragment
import unnamed.TabbedListCallback

/**
 * The list shown in one tab of a tabbed screen, loaded page by page; [isLoading] is true while a
 * page is being fetched, so a second fetch waits.
 */
abstract class LegacyBaseTabbedChildListFragment : MBFragment() {

    @JvmField
    var isLoading = false

    /** Fetches the tab's items: [onSuccess] gets the list, [onError] the error. */
    protected abstract fun fetchItems(onSuccess: MNConsumer<List<*>>, onError: MNConsumer<CommandError>)

    /** Loads the next page unless one is loading; either answer clears [isLoading] once handed on. */
    @Suppress("UNCHECKED_CAST")
    fun loadItems(onSuccess: MNConsumer<List<*>>, onError: MNConsumer<CommandError>) {
        if (isLoading) return
        isLoading = true
        fetchItems(
            TabbedListCallback(onSuccess, this, 0) as MNConsumer<List<*>>,
            TabbedListCallback(onError, this, 1) as MNConsumer<CommandError>,
        )
    }
}
