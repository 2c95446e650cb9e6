@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.getOrElse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.NULL

/**
 * zip's step for one value of the first flow: takes the second flow's next value from [second] and
 * emits the [transform] of the pair to [collector]; once the second flow has ended, the collection
 * of [collectJob] is aborted.
 */
internal class CollectBlock(
    private val second: ReceiveChannel<*>,
    private val collector: FlowCollector<*>,
    private val transform: Function3<*, *, *, *>,
    private val value: Any?,
    private val collectJob: CompletableJob,
) : suspend (Unit) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(unit: Unit) {
        val other = second.receiveCatching().getOrElse { throw it ?: AbortFlowException(collectJob) }
        (collector as FlowCollector<Any?>).emit((transform as suspend (Any?, Any?) -> Any?)(value, NULL.unbox<Any?>(other)))
    }
}
