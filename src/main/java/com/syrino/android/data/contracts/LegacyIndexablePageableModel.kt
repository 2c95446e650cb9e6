package com.syrino.android.data.contracts

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.constants.InfiniteLoadStrategy
import com.syrino.android.presenters.utils.SubscriptionHandler

/**
 * A list of items loaded page by page from the server and read by position, as the legacy list
 * adapters show it. The fetch calls report the number of items a page added.
 */
interface LegacyIndexablePageableModel<T> : Iterable<T> {

    /** Whether a further page may follow the items loaded so far. */
    var hasNext: Boolean

    /** Whether a page may come before the items loaded so far. */
    val hasPrevious: Boolean

    /** Forgets the loaded items, so paging starts again from the first page. */
    fun clear()

    fun fetchNext(handler: SubscriptionHandler, onSuccess: MNConsumer<Int>, onError: MNConsumer<CommandError>)

    fun fetchPrevious(handler: SubscriptionHandler, onSuccess: MNConsumer<Int>, onError: MNConsumer<CommandError>)

    fun getItem(index: Int): T

    fun getCount(): Int

    fun getItemPosition(item: T): Int

    fun getLoadStrategy(): InfiniteLoadStrategy
}
