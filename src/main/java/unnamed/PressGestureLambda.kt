/*
 * Acts as a suspending drag-and-drop start detector. Each call wraps the detector scope in a new
 * PressGestureScopeImpl and runs PressGestureBlock, built from both scopes, inside coroutineScope.
 * The call returns only after that block and its child coroutines finish. The file-level
 * suppressions let it reference Compose members that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.foundation.draganddrop.DragAndDropStartDetectorScope
import androidx.compose.foundation.gestures.PressGestureScopeImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Runs [PressGestureBlock] in a child coroutine scope with a fresh press gesture scope.
 */
class PressGestureLambda : suspend (DragAndDropStartDetectorScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: DragAndDropStartDetectorScope) {
        // A fresh press scope per invocation keeps press state from one gesture run out of the
        // next.
        val pressScope = PressGestureScopeImpl(scope)
        coroutineScope(PressGestureBlock(scope, pressScope, null) as suspend CoroutineScope.() -> Unit)
    }
}
