/*
 * Wraps an offset move as a raw coroutine body that a caller starts with its own continuation; the
 * animatable, target and kind fixed at construction pick between animating and snapping.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.geometry.Offset
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** A coroutine body that moves [animatable] to [target]: kind 1 animates there, any other kind jumps. */
class AnimateOffsetLambda(
    private val animatable: Animatable<Offset, *>,
    private val target: Offset,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = {
            if (kind.toInt() == 1) animatable.animateTo(target) else animatable.snapTo(target)
        }
        // Returns COROUTINE_SUSPENDED when the move suspends, so the caller is resumed later
        // through the continuation it passed.
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }
}
