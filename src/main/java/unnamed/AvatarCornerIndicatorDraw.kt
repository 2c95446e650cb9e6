/*
 * Draws an avatar's content for a Compose draw modifier in one of two ways: kind 0 draws it all
 * and then clears the ring around the corner indicator, and any other kind draws only what lies
 * inside a circle sized from the indicator diameter.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarSize
import com.syrino.android.ui.compose.components.avatar.single.clearCornerIndicatorRing

public class AvatarCornerIndicatorDraw(
    private val avatarSize: SingleAvatarSize,
    public val kind: Byte,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        return when (kind) {
            0.toByte() -> {
                scope.drawContent()
                scope.clearCornerIndicatorRing(avatarSize)
            }
            else -> {
                val indicatorDiameterPx = with(scope) { avatarSize.indicatorDiameter.toPx() }
                val clipPath = Path()
                // The oval's bounds run from the origin to twice the indicator diameter, so a 10
                // px diameter gives a circle of radius 10 centred at (10, 10).
                clipPath.addOval(Rect(Offset.Zero, Offset(indicatorDiameterPx * 2, indicatorDiameterPx * 2)))
                val clipOp = ClipOp.Intersect
                val drawContext = scope.drawContext
                val canvas = drawContext.canvas
                val size = drawContext.size
                // Saving first lets the finally block undo the clip, even if drawContent throws,
                // so the clip cannot affect later drawing.
                canvas.save()
                try {
                    drawContext.transform.clipPath(clipPath, clipOp)
                    scope.drawContent()
                } finally {
                    canvas.restore()
                    drawContext.size = size
                }
            }
        }
    }
}
