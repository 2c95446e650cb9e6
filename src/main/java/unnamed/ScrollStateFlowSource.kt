package unnamed

import androidx.compose.foundation.lazy.LazyListState

/** Reads where [listState] is scrolled to (kind 6): its first visible item and that item's offset. */
class ScrollStateFlowSource(private val listState: LazyListState, val kind: Byte) : () -> Pair<Int, Int> {
    override fun invoke(): Pair<Int, Int> = listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset
}
