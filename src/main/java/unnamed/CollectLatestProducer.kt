/*
 * Runs as a two-argument suspend block: invoke takes a SimpleProducerScope and a continuation,
 * create copies the block with that scope, and invokeSuspend collects upstream with collectLatest.
 * For each value it runs transform on a ChannelFlowCollector that wraps the scope. The started
 * flag separates the first run, which starts collection, from a later resumption, which only
 * rethrows a failure or returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import androidx.paging.ChannelFlowCollector
import androidx.paging.SimpleProducerScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

/**
 * Producer block that collects the latest values of [upstream] and runs [transform] for each one,
 * emitting into the producer scope it is invoked with.
 */
class CollectLatestProducer(
    @JvmField val upstream: Flow<Any?>,
    @JvmField val transform: suspend FlowCollector<Any?>.(Any?) -> Unit,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Set only by create. invokeSuspend casts it to SimpleProducerScope, so it must run on an
     * instance made by create, as invoke does.
     */
    private var scope: Any? = null

    @JvmField var started: Boolean = false

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val producer = CollectLatestProducer(upstream, transform, completion as Continuation<Any?>)
        producer.scope = value
        return producer
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as SimpleProducerScope<*>, p2 as Continuation<*>) as CollectLatestProducer)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (started) {
            result.getOrThrow()
        } else {
            result.getOrThrow()
            @Suppress("UNCHECKED_CAST")
            val collector = ChannelFlowCollector(scope as SimpleProducerScope<Any?>)
            val block: suspend (Any?) -> Unit = { value -> collector.transform(value) }
            // Set before collectLatest is called, so a resumption after suspension takes the first
            // branch instead of starting a second collection.
            started = true
            @Suppress("UNCHECKED_CAST")
            val collectLatest = Flow<Any?>::collectLatest as
                (Flow<Any?>, suspend (Any?) -> Unit, Continuation<Unit>) -> Any?
            if (collectLatest(upstream, block, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
