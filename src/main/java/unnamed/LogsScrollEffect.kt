/*
 * Suspending effect whose id picks the behaviour. Id 0 scrolls the list when logs changes, id 1
 * feeds deduplicated list-state snapshots into a StateUpdateCollector, and any other id scrolls
 * once to the end of the log list. The two-argument constructor selects id 0.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.syrino.android.features.feed.compose.screens.shared.StateUpdateCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

class LogsScrollEffect(
    private val listState: LazyListState,
    private val logs: State<*>,
    private val id: Byte,
) : suspend (CoroutineScope) -> Unit {

    constructor(logs: State<*>, listState: LazyListState) : this(listState, logs, 0)

    override suspend fun invoke(scope: CoroutineScope) {
        when (id) {
            // drop(1) discards the value read at collection start, so only later changes trigger
            // scrolling.
            0.toByte() -> snapshotFlow(StateSnapshotReader(logs, 2)).drop(1).collect(ListScrollCollector(listState, 0))

            1.toByte() -> snapshotFlow(ListStateReader(listState, 3)).distinctUntilChanged().collect(StateUpdateCollector(logs))
            else -> {
                // Both casts assume logs holds a List, and the scroll target is its size, one past
                // the last index.
                if ((logs.value as List<*>).isNotEmpty()) {
                    listState.animateScrollToItem((logs.value as List<*>).size)
                }
            }
        }
    }
}
