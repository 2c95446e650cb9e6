@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.material3.internal.AnchoredDragScope
import kotlin.jvm.internal.Ref

/**
 * Each animation frame drags to the animated value with its velocity and keeps that value in [previous].
 */
class AnchoredDragAnimationBlock(
    private val scope: AnchoredDragScope,
    private val previous: Ref.FloatRef,
    private val kind: Int,
) : (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) {
        scope.dragTo(value, velocity)
        previous.element = value
    }
}
