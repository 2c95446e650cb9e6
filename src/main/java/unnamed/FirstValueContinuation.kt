@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** Continuation state of a suspended [first] call on a flow. */
class FirstValueContinuation(
    continuation: Continuation<Any?>
) : ContinuationImpl(continuation) {
    /**
     * These fields hold first()'s locals across suspension, so it can continue with the same
     * collector and result holder.
     */
    @JvmField var resultRef: Ref.ObjectRef<Any?>? = null
    @JvmField var collector: Any? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The state machine reads the raw, unboxed result.
        this.result = result.value
        // Setting the sign bit marks this call as a resumption. first() then continues from label
        // instead of starting over.
        label = label or Int.MIN_VALUE
        val first: suspend Flow<Any?>.() -> Any? = Flow<Any?>::first
        // Re-enters first() with this continuation; no flow is passed on resumption.
        @Suppress("UNCHECKED_CAST")
        return (first as suspend Flow<Any?>?.() -> Any?).startCoroutineUninterceptedOrReturn(null, this)
    }
}
