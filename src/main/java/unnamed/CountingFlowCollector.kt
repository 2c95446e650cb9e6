package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/** A flow collector that counts the number of elements matching [predicate]. */
class CountingFlowCollector<T>(
    private val predicate: suspend (value: T) -> Boolean,
    private val count: Ref.IntRef
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (predicate(value)) {
            // The count lives in a shared Ref, so the total stays readable outside this collector.
            count.element++
        }
    }
}
