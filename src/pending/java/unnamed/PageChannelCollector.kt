/*
 * Drains the channel as a flow and collects each element with androidx.paging.l0, built from the
 * snapshot and the caller's scope.
 */
package unnamed

import androidx.paging.PageFetcherSnapshot

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow

class PageChannelCollector(
    val channel: Channel<*>,
    val snapshot: PageFetcherSnapshot<*, *>,
) {
    /**
     * consumeAsFlow allows only one collection, and the channel is cancelled once collection ends.
     */
    suspend fun collectPages(coroutineScope: CoroutineScope) {
        (channel as Channel<Any>)
            .consumeAsFlow()
            .collect(androidx.paging.l0(snapshot, coroutineScope))
    }
}
