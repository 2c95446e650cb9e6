/*
 * Holds the suspended state of a vertical touch-slop wait so the wait can resume: the fields keep
 * the drag callback, pointer scope, running offset, slop detector, current change and over-slop
 * value between suspensions. On resume, invokeSuspend records the result, flags labelBits and
 * calls awaitVerticalTouchSlopOrCancellation again, passing this object as its continuation
 * together with null and PointerId(0L) for the other parameters.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.compose.foundation.gestures.TouchSlopDetector
import androidx.compose.foundation.gestures.awaitVerticalTouchSlopOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * Continuation state of [awaitVerticalTouchSlopOrCancellation].
 */
class TouchSlopContinuation(continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
     @JvmField var onDrag: Function2<Any?, Any?, Any?>? = null
     @JvmField var awaitScope: AwaitPointerEventScope? = null
     @JvmField var totalOffset: Ref.LongRef? = null
     @JvmField var slopDetector: TouchSlopDetector? = null
     @JvmField var change: PointerInputChange? = null
     @JvmField var overSlop: Float = 0f
     @JvmField var resultContinuation: Any? = null
     @JvmField var labelBits: Int = 0

     override fun invokeSuspend(result: Result<Any?>): Any? {
        this.resultContinuation = result
        // Sets the sign bit and keeps the lower bits, so a label of 1 becomes 0x80000001.
        this.labelBits = this.labelBits or Int.MIN_VALUE
        return (AwaitPointerEventScope::awaitVerticalTouchSlopOrCancellation as (AwaitPointerEventScope?, androidx.compose.ui.input.pointer.PointerId, Any?, Continuation<Any?>) -> Any?)(null, androidx.compose.ui.input.pointer.PointerId(0L), null, this)
    }
}
