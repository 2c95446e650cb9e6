/*
 * Coroutine body that collects interactionSource.interactions with collectLatest and hands each
 * item to an InteractionLatestCollector built around a shared ObjectRef and indicationSource, so
 * each new interaction cancels the handling of the one before it. started separates the first run,
 * which sets up the collection, from a later resume, which only rethrows a failure and then ends
 * with Unit.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.jvm.internal.nullOutSpilledVariable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the latest interactions of [interactionSource] into an [InteractionLatestCollector]
 * that also gets [indicationSource].
 */
class InteractionCollector2(
    @JvmField val interactionSource: MutableInteractionSource,
    @JvmField val indicationSource: MutableInteractionSource,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField var lastInteraction: Any? = null
    @JvmField var started: Boolean = false
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        InteractionCollector2(interactionSource, indicationSource, completion as Continuation<Any?>)
    /**
     * invoke makes a new instance through create, so each call starts with started false and its
     * own fields.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope as CoroutineScope, completion as Continuation<*>) as InteractionCollector2).invokeSuspend(Result.success(Unit))
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED
        if (started) {
            if (!started) {
                ErrorLogger2.report("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            val ref = lastInteraction as Ref.ObjectRef<*>
            // A failed collection is rethrown here; on success the code falls through to return
            // Unit.
            result.throwOnFailure()
        } else {
            // The ref is created from the start result and shared with the collector.
            val ref = CoroutineRefs.newObjectRef(result)
            val raw = interactionSource.interactions
            val collector = InteractionLatestCollector(ref, indicationSource, null)
            lastInteraction = nullOutSpilledVariable(ref)
            // started is set before collectLatest, so the resume that follows a suspension takes
            // the first branch.
            started = true
            if (raw.collectLatest(collector, this) === coroutine_suspended) {
                return coroutine_suspended
            }
        }
        return Unit
    }
}
