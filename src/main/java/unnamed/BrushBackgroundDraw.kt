/*
 * Turns a brush into a draw callback for a content draw scope. The kind byte chooses one of two
 * private helpers, and the same brush goes to whichever one runs.
 */
package unnamed

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * Draws the content, then fills the whole area with [brush] on top of it.
 */
class BrushBackgroundDraw(
    private val brush: Brush,
    private val kind: Byte
) : (ContentDrawScope) -> Unit {

    override fun invoke(scope: ContentDrawScope) {
        // Only kind 0 takes the animated branch. Every other value, including negative bytes,
        // falls through to the static one.
        when (kind) {
            AnimatedGradientBackgroundKind -> scope.drawAnimatedGradientBackground(brush)
            else -> scope.drawStaticGradientBackground(brush)
        }
    }

    private fun ContentDrawScope.drawAnimatedGradientBackground(brush: Brush) {
        // Content is drawn first, so the rectangle covers it instead of sitting behind it.
        drawContent()
        drawRect(brush)
    }

    private fun ContentDrawScope.drawStaticGradientBackground(brush: Brush) {
        drawContent()
        drawRect(brush)
    }

    private companion object {
        const val AnimatedGradientBackgroundKind = 0.toByte()
    }
}
