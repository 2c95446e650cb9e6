/*
 * Suspend lambda that subscribes to the node's interaction source for as long as its interactions
 * flow keeps running. On first entry it builds an InteractionCollector from a fresh IntRef counter
 * and the node, and collects with it. A resume only rethrows a failure or finishes with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** Collects the interactions of the node's interaction source. */
class InteractionsObserverLambda(
    @JvmField val node: InteractionSourceNode,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * False before collection starts and true once collect has been called, so a resume takes the
     * finishing branch.
     */
    @JvmField var label: Boolean = false

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return InteractionsObserverLambda(node, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as InteractionsObserverLambda)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val started = label
        if (started) {
            if (!started) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            // The counter starts at zero and is made anew on each invocation, so it is not kept
            // across separate collections.
            val counter = Ref.IntRef()
            val node = this.node
            val interactions = node.interactionSource.interactions
            val collector = InteractionCollector(counter, node)
            label = true
            if ((interactions::collect as (Any?, Continuation<Any?>) -> Any?)(collector, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
