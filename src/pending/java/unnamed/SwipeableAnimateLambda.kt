package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.material.SwipeableState
import kotlin.jvm.internal.Ref

/**
Animates the swipeable offset to [target] while dragging; the animation target and the
running flag stay set until the animation ends or fails.
 */
suspend fun DragScope.animateSwipeableTo(
    state: SwipeableState,
    target: Float,
    spec: AnimationSpec<Float>
) {
    val anchorsFloatRef = Ref.FloatRef()
    // The start value is held in a Ref so the drag-update block can read and change it while
    // animating.
    anchorsFloatRef.element = state.g.floatValue
    state.h.value = target
    state.isAnimationRunning = true
    try {
        val animatable = Animatable(anchorsFloatRef.element)
        animatable.animateTo(target, spec, block = SwipeableDragUpdate(this, anchorsFloatRef, 1))
    } finally {
        state.h.value = null
        state.isAnimationRunning = false
    }
}
