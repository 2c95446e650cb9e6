/*
 * Passes each paging load-state update at once to every entry of differ.m, invoking each entry
 * with the states. While inGetItem is true, the update is instead stored in differ.p and posted to
 * loadStateListenerHandler.
 */
package unnamed

import android.os.Handler
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.CombinedLoadStates

class PagingLoadStateListener(
    private val differ: AsyncPagingDataDiffer<*>,
) : (CombinedLoadStates) -> Unit {
    override fun invoke(states: CombinedLoadStates) {
        if (!(this.differ.inGetItem.value == true)) {
            val iterator = differ.m.iterator()
            while (iterator.hasNext()) {
                (iterator.next() as (CombinedLoadStates) -> Unit).invoke(states)
            }
        } else {
            // Deliver later on the handler instead of while an item is being read
            val handler: Handler = differ.loadStateListenerHandler
            // Removing before posting leaves at most one pending post, and it carries only the
            // newest states set on the next line.
            handler.removeCallbacks(differ.p)
            differ.p.loadState.set(states)
            handler.post(differ.p)
        }
    }
}
