/*
 * Keeps the local state of a suspended horizontal touch-slop wait so that the wait can pick up
 * where it stopped. Each resume stores its result, flags the label, and calls the suspending
 * function again with this object.
 */
@file:Suppress(
    "INVISIBLE_MEMBER",
    "INVISIBLE_REFERENCE",
    "EXPOSED_SUPER_CLASS",
    "EXPOSED_PROPERTY_TYPE",
    "UNCHECKED_CAST",
)

package unnamed

import androidx.compose.foundation.gestures.TouchSlopDetector
import androidx.compose.foundation.gestures.awaitHorizontalTouchSlopOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

// Holds the suspended state of awaitHorizontalTouchSlopOrCancellation between resumptions.
class HorizontalSlopAwaitContinuation(continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    @JvmField
    var onSlopReached: Function2<*, *, *>? = null

    @JvmField
    var awaitScope: AwaitPointerEventScope? = null

    /**
     * A Ref box, so the pointer id that the wait follows can change and still survive each
     * suspension.
     */
    @JvmField
    var pointerIdRef: Ref.LongRef? = null

    @JvmField
    var touchSlopDetector: TouchSlopDetector? = null

    @JvmField
    var change: PointerInputChange? = null

    @JvmField
    var overSlop: Float = 0f

    var result: Result<Any?> = Result.success(null)

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit tells the function's state machine that this call resumes its own
        // frame rather than starting a new one.
        label = label or Int.MIN_VALUE
        // Re-enters the suspending function, which resumes from the state kept here.
        val awaitFunction = AwaitPointerEventScope::awaitHorizontalTouchSlopOrCancellation
            as Function4<Any?, Any?, Any?, Any?, Any?>
        return awaitFunction.invoke(null, PointerId(0L), null, this)
    }
}
