package unnamed

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.ScrollScope
import kotlin.jvm.internal.Ref

/**
 * The per-frame block of a scroll animation: scrolls [scope] by the distance the animated value
 * moved since the last frame, kept in [previous].
 */
class ScrollAnimationLambda(
    private val scope: ScrollScope,
    private val previous: Ref.FloatRef,
    private val kind: Byte,
) : (AnimationScope<Float, AnimationVector1D>) -> Unit {
    override fun invoke(animation: AnimationScope<Float, AnimationVector1D>) {
        val delta = animation.value - previous.element
        val consumed = scope.scrollBy(delta)
        previous.element += consumed
        // Nothing more could scroll: the animation ends where the content stopped.
        if (kotlin.math.abs(delta - consumed) > 0.5f) {
            animation.cancelAnimation()
        }
    }
}
