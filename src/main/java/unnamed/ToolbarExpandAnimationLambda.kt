/*
 * Expands a collapsing toolbar by animating a float state from its current value to the toolbar's
 * maximum height with a tween, inside a scroll scope that is handed to ScrollAnimationLambda for
 * each animation step.
 */
package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.ScrollScope
import com.syrino.android.ui.compose.components.collapsingtoolbar.CollapsingToolbarState
import kotlin.jvm.internal.Ref

/**
 * Animates [animationState] to the toolbar's maximum height within the given scroll scope,
 * using a tween of [durationMillis].
 */
class ToolbarExpandAnimationLambda(
    private val animationState: AnimationState<Float, AnimationVector1D>,
    private val toolbarState: CollapsingToolbarState,
    private val durationMillis: Long,
) : suspend (ScrollScope) -> Unit {
    override suspend fun invoke(scope: ScrollScope) {
        // The start value is read before animateTo begins and is passed to ScrollAnimationLambda
        // in a FloatRef.
        val startValue = animationState.value
        // toInt() truncates, so a duration beyond Int range would wrap.
        animationState.animateTo(
            targetValue = toolbarState.maxHeight,
            animationSpec = tween(durationMillis.toInt()),
            block = ScrollAnimationLambda(scope, Ref.FloatRef().also { it.element = startValue }, 1),
        )
    }
}
