@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.material3.internal.AnchoredDragScope
import androidx.compose.material3.internal.AnchoredDraggableState
import androidx.compose.material3.internal.DraggableAnchors
import kotlin.jvm.internal.Ref

/**
 * Animates the drag offset from its current value to the anchor position of the target.
 */
class AnchoredDragSettleLambda<T>(private val state: AnchoredDraggableState<T>, private val velocity: Float) {
    /**
     * If the target has no anchor, positionOf gives NaN and nothing animates.
     */
    suspend operator fun invoke(scope: AnchoredDragScope, anchors: DraggableAnchors<T>, target: T) {
        val targetOffset = anchors.positionOf(target)
        if (!targetOffset.isNaN()) {
            val previous = Ref.FloatRef()
            // A NaN offset is treated as 0 so that animate never starts from NaN.
            val startOffset = if (state.offset.isNaN()) 0.0f else state.offset
            previous.element = startOffset
            val animationSpec: AnimationSpec<Float> = state.animationSpec.invoke()
            // The block shares previous, which is seeded with the start offset.
            val animationBlock = AnchoredDragAnimationBlock(scope, previous, 0)
            animate(startOffset, targetOffset, velocity, animationSpec, animationBlock)
        }
    }
}
