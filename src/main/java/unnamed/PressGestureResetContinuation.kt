/*
 * Suspending extension that resets a PressGestureScopeImpl by calling its reset method.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.gestures.PressGestureScopeImpl

/**
 * Resets the press gesture scope.
 */
@Suppress("ClassName")
internal suspend inline fun PressGestureScopeImpl.resetPressGesture() {
    reset()
}
