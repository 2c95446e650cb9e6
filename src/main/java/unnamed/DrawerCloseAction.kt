/*
 * Wraps BottomDrawerState.close as a two-argument suspend block. invoke casts its arguments to a
 * CoroutineScope and a continuation, and create makes a fresh copy bound to that continuation.
 * invokeSuspend then calls close, returning COROUTINE_SUSPENDED when close suspends and Unit once
 * it completes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import androidx.compose.material.BottomDrawerState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// Coroutine block that closes the bottom drawer; both variants do the same.
class DrawerCloseAction(
    @JvmField val drawerState: BottomDrawerState,
    continuation: Continuation<Any?>?,
    @JvmField val variant: Byte
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    @JvmField var started: Boolean = false

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val continuation = completion as Continuation<Any?>
        // Any variant other than 0 becomes 1 in the copy, so variant 5 yields a copy with variant
        // 1. The scope argument is not kept.
        return when (variant.toInt()) {
            0 -> DrawerCloseAction(drawerState, continuation, 0)
            else -> DrawerCloseAction(drawerState, continuation, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        val continuation = p2 as Continuation<*>
        return (create(scope, continuation) as DrawerCloseAction).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (started) {
            result.getOrThrow()
        } else {
            result.getOrThrow()
            // Marked before close runs, so resuming this block only checks the result instead of
            // closing again.
            started = true
            @Suppress("UNCHECKED_CAST")
            val close = BottomDrawerState::close as (BottomDrawerState, Continuation<Unit>) -> Any?
            if (close(drawerState, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
