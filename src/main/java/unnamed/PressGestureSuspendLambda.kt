/*
 * Runs a press-gesture action as a two-argument suspend lambda. invoke builds a fresh copy bound
 * to the caller's continuation and starts it. invokeSuspend then calls the action with the scope
 * and the position of the captured change. The started flag separates that first run from later
 * resumes, which only rethrow a failure or finish with Unit.
 */
@file:Suppress(
    "INVISIBLE_MEMBER",
    "INVISIBLE_REFERENCE",
    "EXPOSED_SUPER_CLASS",
    "EXPOSED_PARAMETER_TYPE",
    "EXPOSED_PROPERTY_TYPE",
    "UNCHECKED_CAST",
)

package unnamed

import androidx.compose.foundation.gestures.PressGestureScopeImpl
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

class PressGestureSuspendLambda(
    @JvmField val action: Function3<Any?, Any?, Any?, Any?>,
    @JvmField val scope: PressGestureScopeImpl,
    @JvmField val change: PointerInputChange,
    completion: Continuation<Any?>?,
    @JvmField val tag: Byte
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    // Set once the action has been started; a later call only resumes it.
    @JvmField
    var started: Boolean = false

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        // Every tag yields a copy with the same action, scope and change, and only the tag
        // differs. Any value other than 0 or 1 becomes 2.
        return when (tag.toInt()) {
            0 -> PressGestureSuspendLambda(action, scope, change, continuation, 0)
            1 -> PressGestureSuspendLambda(action, scope, change, continuation, 1)
            else -> PressGestureSuspendLambda(action, scope, change, continuation, 2)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // A new instance per call starts with started false, so one run's state never carries into
        // another.
        val loadedContinuation = create(p1 as CoroutineScope, p2 as Continuation<*>) as PressGestureSuspendLambda
        return loadedContinuation.invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (started) {
            if (!started) {
                StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            val pressPosition = change.position
            // Set before the action is called, so that if the action suspends, the next resume
            // takes the other branch.
            started = true
            if (action.invoke(scope, pressPosition, this) === suspended) {
                return suspended
            }
        }

        return Unit
    }
}
