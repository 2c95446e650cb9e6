package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Takes each new scroll position (first visible item, its offset) and sets [scrollingUp] to whether
 * the list moved towards its start since the last one, kept in [previousIndex] and [previousOffset].
 */
class ScrollChangeSink(
    private val previousIndex: Ref.IntRef,
    private val previousOffset: Ref.IntRef,
    private val scrollingUp: MutableState<*>,
) : FlowCollector<Pair<Int, Int>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Pair<Int, Int>) {
        val (index, offset) = value
        (scrollingUp as MutableState<Boolean>).value =
            if (index != previousIndex.element) index < previousIndex.element else offset <= previousOffset.element
        previousIndex.element = index
        previousOffset.element = offset
    }
}
