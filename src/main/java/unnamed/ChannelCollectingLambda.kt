/*
 * Explicit suspend-lambda state machine that pumps a channel into a FlowCollector. Each call makes
 * a new instance through create, which stores the scope. invokeSuspend then launches
 * ChannelProducerLambda with the caller's block and loops hasNext, next and emit. It saves the
 * job, iterator and label before every suspending call so that a resume continues at the same
 * step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Launches a producer into a rendezvous channel and relays every received element
 * to [collector]; the producer job is cancelled once the channel is exhausted.
 */
class ChannelCollectingLambda(
    @JvmField val collector: FlowCollector<Any?>,
    @JvmField val block: Function2<Any?, Any?, Any?>,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    // Holds the coroutine scope before the first step and the producer job afterwards.
    private var scopeOrJob: Any? = null
    @JvmField var iterator: ChannelIterator<Any?>? = null
    /**
     * 0 means not started; 1 means waiting on hasNext, whose result arrives in the resume value; 2
     * means waiting on emit, whose result is ignored. Any other value on resume throws.
     */
    @JvmField var label: Byte = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = ChannelCollectingLambda(collector, block, completion as Continuation<Any?>)
        lambda.scopeOrJob = value
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as ChannelCollectingLambda)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val iterator: ChannelIterator<Any?>
        val job: Job
        var hasNext: Any?
        if (label.toInt() == 1) {
            iterator = this.iterator!!
            job = scopeOrJob as Job
            // Rethrows a failure of the suspended hasNext, such as a channel closed with a cause.
            result.throwOnFailure()
            hasNext = result.getOrNull()
        } else {
            if (label.toInt() == 0) {
                result.throwOnFailure()
                val scope = scopeOrJob as CoroutineScope
                val channel = Channel<Any?>(0)
                job = scope.launch(
                    block = ChannelProducerLambda(channel, block, null) as suspend CoroutineScope.() -> Unit
                )
                iterator = channel.iterator()
            } else if (label.toInt() == 2) {
                iterator = this.iterator!!
                job = scopeOrJob as Job
                result.throwOnFailure()
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // State is saved before hasNext because a suspension returns out of this method. The
            // resume then re-enters it from the top with only these fields to go on.
            scopeOrJob = job
            this.iterator = iterator
            label = 1
            hasNext = (iterator::hasNext as (Continuation<Any?>) -> Any?)(this)
            if (hasNext === suspended) {
                return suspended
            }
        }
        while (true) {
            if (!(hasNext as Boolean)) {
                // A false hasNext ends the loop without emitting. For example, a producer that
                // sends two elements and closes gives two emits, then this exit.
                job.cancel()
                return Unit
            }
            val element = iterator.next()
            scopeOrJob = job
            this.iterator = iterator
            label = 2
            if ((collector::emit as (Any?, Continuation<Any?>) -> Any?)(element, this) === suspended) {
                return suspended
            }
            scopeOrJob = job
            this.iterator = iterator
            label = 1
            hasNext = (iterator::hasNext as (Continuation<Any?>) -> Any?)(this)
            if (hasNext === suspended) {
                return suspended
            }
        }
    }
}
