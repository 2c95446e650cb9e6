/*
 * Draws a component and then its placeholder overlay in one pass, reading two animated alpha
 * states on every draw. Each layer is drawn plainly above 0.99, skipped below 0.01, and otherwise
 * drawn into an offscreen layer whose paint alpha fades it. The outline, size and layout direction
 * from the previous draw are kept in Ref holders and passed to drawPlaceholder, whose returned
 * outline is stored for the next draw.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.LayoutDirection

import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.drawPlaceholder

/**
 * Draw lambda of the placeholder modifier: draws the content and then the placeholder,
 * each faded through a layer while its alpha is between 0.01 and 0.99.
 */
class PlaceholderDrawLambda(
    private val paint: Paint,
    private val outlineRef: Ref<Outline>,
    private val shape: Shape,
    private val color: Color,
    private val highlight: PlaceholderHighlight?,
    private val layoutDirectionRef: Ref<LayoutDirection>,
    private val sizeRef: Ref<Size>,
    private val alphaState: State<Float>,
    private val placeholderAlphaState: State<Float>,
    private val highlightAnim: MutableState<Float>
) : (ContentDrawScope) -> Unit {

    override fun invoke(scope: ContentDrawScope) {
        val alpha = alphaState.value
        // Exactly 0.99 matches this layered branch because it is checked first. For example, an
        // alpha of 0.5 draws the content at half opacity.
        if (alpha <= 0.99f && alpha >= 0.01f) {
            // One Paint serves both layers, so its alpha is set right before each saveLayer.
            paint.alpha = alpha
            val canvas = scope.drawContext.canvas
            // The layer covers the full draw size, and restore composites it using the paint's
            // alpha.
            canvas.saveLayer(scope.size.toRect(), paint)
            scope.drawContent()
            canvas.restore()
        } else if (alpha >= 0.99f) {
            scope.drawContent()
        }
        val placeholderAlpha = placeholderAlphaState.value
        val size = sizeRef
        val layoutDirection = layoutDirectionRef
        val outline = outlineRef
        if (placeholderAlpha >= 0.01f && placeholderAlpha <= 0.99f) {
            paint.alpha = placeholderAlpha
            val canvas = scope.drawContext.canvas
            canvas.saveLayer(scope.size.toRect(), paint)
            val animValue = highlightAnim.value
            // drawPlaceholder receives the stored outline, size and direction from the last draw
            // and returns the outline that is kept in the Ref.
            outline.value =
                scope.drawPlaceholder(
                    shape,
                    color,
                    highlight,
                    animValue,
                    outline.value,
                    layoutDirection.value,
                    size.value
                )
            canvas.restore()
        } else if (placeholderAlpha >= 0.99f) {
            val animValue = highlightAnim.value
            outline.value =
                scope.drawPlaceholder(
                    shape,
                    color,
                    highlight,
                    animValue,
                    outline.value,
                    layoutDirection.value,
                    size.value
                )
        }
        // Size and direction are recorded after drawing, so the values passed above come from the
        // previous draw, and on the first draw they are whatever the Refs held.
        size.value = scope.size
        layoutDirection.value = scope.layoutDirection
    }
}
