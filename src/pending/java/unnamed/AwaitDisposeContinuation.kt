/*
 * Holds the suspended state of owner.awaitDispose between resumptions: the onDispose callback, the
 * latest result and the resume label. On each resume it stores the incoming result and marks the
 * label with its top bit before awaitDispose runs again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class AwaitDisposeContinuation(
    @JvmField val owner: AwaitDisposeOwner,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    @JvmField var onDispose: Function0<*>? = null
    @JvmField var result: Any? = null
    @JvmField var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // Re-enters awaitDispose with this frame so it resumes at the stored label.
        return (owner::awaitDispose as (Function0<*>?, Continuation<Any?>) -> Any?)(null, this)
    }
}
