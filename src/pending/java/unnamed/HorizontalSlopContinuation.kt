/*
 * Holds the locals of a wait for horizontal pointer slop across suspension: the pointer scope, the
 * pointer id, the slop detector, the latest change, the over-slop amount and the slop callback. On
 * resume it stores the result and sets the sign bit of `label`.
 */
package unnamed

import androidx.compose.foundation.gestures.TouchSlopDetector
import androidx.compose.foundation.gestures.awaitHorizontalPointerSlopOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class HorizontalSlopContinuation(
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    var scope: AwaitPointerEventScope? = null
    var pointerId: Ref.LongRef? = null
    var slopDetector: TouchSlopDetector? = null
    var change: PointerInputChange? = null
    var overSlopAmount: Float = 0f
    var onSlopReached: ((PointerInputChange, Float) -> Unit)? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        // Re-enters the wait with null and zero arguments, passing this frame as the continuation.
        return AwaitPointerEventScope.awaitHorizontalPointerSlopOrCancellation(null, 0L, 0, null, this)
    }
}
