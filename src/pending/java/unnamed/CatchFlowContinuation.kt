/*
 * Holds the state of an interrupted catchImpl call. invokeSuspend records the result, sets the
 * sign bit of label while keeping its lower bits, and calls catchImpl with a null flow and
 * collector, so only this object carries state into the call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl

// Saved state of a suspended catchImpl call; resuming re-enters catchImpl with this continuation.
class CatchFlowContinuation(
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    @JvmField var resultRef: Ref.ObjectRef<*>? = null
    var result: Result<Any?> = Result.success(null)
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        val resume = Flow<Any?>::catchImpl as (Flow<Any?>?, FlowCollector<Any?>?, Continuation<Any?>) -> Any?
        return resume(null, null, this)
    }
}
