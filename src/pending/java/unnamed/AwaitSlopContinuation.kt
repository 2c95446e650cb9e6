@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.material3.SliderKt
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

// Continuation state for the suspending awaitSlop call in SliderKt.
class AwaitSlopContinuation(continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var floatRef: Ref.FloatRef? = null

    var result: Result<Any?> = Result.success(null)

    /**
     * The sign bit is set on resume; the lower bits hold the suspension point to continue from.
     */
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the continuation as resumed before re-entering awaitSlop.
        label = label or Int.MIN_VALUE
        return SliderKt.`_access$awaitSlop_8vUncbI`(null, 0L, 0, this)
    }
}
