/*
 * Runs mouse-wheel scrolling in a nested scroll scope, looping while isDone holds true. Each pass
 * consumes the gap between remainingDelta and the animation's current value. A large gap has one
 * threshold-sized step dispatched and the rest animated, while a small gap is dispatched whole.
 * Either path then waits for a further delta, sharing the same Ref values with ScrollStepLambda
 * and waitNextScrollDelta.
 */
package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.copy
import androidx.compose.foundation.gestures.MouseWheelScrollingLogic
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlin.math.sign

private suspend fun NestedScrollScope.mouseWheelAnimateLambda(
    remainingDelta: Ref.FloatRef,
    animation: Ref.ObjectRef<AnimationState<Float, AnimationVector1D>>,
    scrollState: Ref.ObjectRef<ScrollStateHolder>,
    threshold: Float,
    mouseWheelLogic: MouseWheelScrollingLogic,
    pixelsPerStep: Float,
    scrollingLogic: ScrollingLogic
) {
    // isDone starts true so the body runs once; each pass clears it, and only a call below can set
    // it again.
    val isDone = Ref.BooleanRef()
    isDone.element = true
    var lastWarp = 0
    while (isDone.element) {
        isDone.element = false
        val delta = remainingDelta.element - animation.element.value
        // Deltas of at least [threshold] are animated; smaller ones are dispatched at once
        if (!scrollState.element.isActive && !(Math.abs(delta) < threshold)) {
            val smoothDelta = sign(delta) * threshold
            mouseWheelLogic.dispatchMouseWheelScroll(this, smoothDelta)
            animation.element = animation.element.copy(
                value = animation.element.value + smoothDelta
            )
            // Example with remainingDelta 300, animated value 0, threshold 50 and pixelsPerStep
            // 10: 50 is dispatched, the value becomes 50, and warp is 250/10 = 25, capped at 100,
            // so the wait below gets 25.
            val warp = (Math.abs(remainingDelta.element - animation.element.value) / pixelsPerStep).roundToInt()
            lastWarp = warp.coerceAtMost(100)
            mouseWheelLogic.animateMouseWheelScroll(
                this,
                animation.element,
                remainingDelta.element,
                lastWarp,
                ScrollStepLambda(mouseWheelLogic, scrollState, remainingDelta, scrollingLogic, isDone, 7)
            )
            if (!isDone.element) {
                isDone.element = mouseWheelLogic.waitNextScrollDelta(
                    scrollState,
                    remainingDelta,
                    scrollingLogic,
                    animation,
                    50L - lastWarp
                )
            }
            continue
        }
        mouseWheelLogic.dispatchMouseWheelScroll(this, delta)
        isDone.element = mouseWheelLogic.waitNextScrollDelta(
            scrollState,
            remainingDelta,
            scrollingLogic,
            animation,
            50L
        )
    }
}
