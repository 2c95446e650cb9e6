package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

/**
 * Collects scroll changes of a lazy list, starting from its current first visible item and offset.
 * @param listState is the runtime state used to scroll the list, including the current scroll position
 * @param scrollTargetState is the state handed to the collector of the scroll changes
 */
class ScrollStateCollector(
    val listState: LazyListState,
    val scrollTargetState: MutableState<*>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The starting index and offset are captured before collection and passed in mutable Ref
     * holders, so the sink can compare against them and update them across emissions.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val firstIndex = Ref.IntRef()
        firstIndex.element = listState.firstVisibleItemIndex
        val firstOffset = Ref.IntRef()
        firstOffset.element = listState.firstVisibleItemScrollOffset
        // snapshotFlow emits again whenever state read by the source changes. collect does not
        // return until the calling coroutine is cancelled.
        val flow = snapshotFlow(ScrollStateFlowSource(listState, 6.toByte()))

        flow.collect(ScrollChangeSink(firstIndex, firstOffset, scrollTargetState))
    }
}
