/*
 * Holds the state of an interrupted verticalDrag call. invokeSuspend stores the resume result,
 * flags label and calls verticalDrag again, passing only this object, which carries the saved
 * fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.verticalDrag
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

// Saved state of a suspended verticalDrag call; resuming re-enters verticalDrag with this continuation.
class VerticalDragContinuation(
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    /**
     * None of these fields is written in this class; invokeSuspend only updates result and label.
     */
    @JvmField var onDrag: Function1<*, *>? = null
    @JvmField var pointerScope: AwaitPointerEventScope? = null
    @JvmField var orientation: Orientation? = null
    @JvmField var awaitScope: AwaitPointerEventScope? = null
    @JvmField var pointerId: Ref.LongRef? = null
    var result: Result<Any?> = Result.success(null)
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit and keeps the lower bits, so a label of 1 becomes Int.MIN_VALUE + 1.
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        val resume = AwaitPointerEventScope::verticalDrag as
            (AwaitPointerEventScope?, PointerId, Function1<PointerInputChange, Unit>?, Continuation<Any?>) -> Any?
        return resume(null, PointerId(0L), null, this)
    }
}
