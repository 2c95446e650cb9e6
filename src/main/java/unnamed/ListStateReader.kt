package unnamed

import androidx.compose.foundation.lazy.LazyListState

/** Reads where [listState] is scrolled to (kind 3): the index of its first visible item, for a snapshot flow. */
class ListStateReader(private val listState: LazyListState, val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = listState.firstVisibleItemIndex
}
