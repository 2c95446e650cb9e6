package unnamed

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector

/** Takes each new list of logs (kind 0) and scrolls [listState] to its end; an empty list is left where it is. */
class ListScrollCollector(private val listState: LazyListState, val kind: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val logs = value as List<*>
        if (logs.isNotEmpty()) listState.animateScrollToItem(logs.size)
    }
}
