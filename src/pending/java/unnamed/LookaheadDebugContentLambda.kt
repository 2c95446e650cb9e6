/*
 * Pairs a color with a composable, so invoking it renders that content inside
 * CustomizedLookaheadAnimationVisualDebugging with that color.
 */
package unnamed

import androidx.compose.animation.CustomizedLookaheadAnimationVisualDebugging
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class LookaheadDebugContentLambda(
    private val color: Color,
    private val content: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        CustomizedLookaheadAnimationVisualDebugging(color, content)
    }
}
