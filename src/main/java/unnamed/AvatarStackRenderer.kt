/*
 * Draws or describes one avatar in a stack, depending on `kind`. Kind 0 clips the avatar content
 * to a circle inset by the border width. It then either erases the neighbouring avatar's circle or
 * paints a background disc behind everything. Any other kind writes the accessibility label, the
 * selected state and, when enabled, a state description. `firstArg` and `secondArg` are read as a
 * style and a colour for drawing, or as two strings for semantics.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.LayoutDirection
import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackStyle

class AvatarStackRenderer(
    val firstArg: Any?,
    val selected: Boolean,
    val hasStateDescription: Boolean,
    val secondArg: Any?,
    val kind: Byte,
) : (Any?) -> Any? {
    /**
     * Returns Unit on both paths. For kind 0, p1 must be a ContentDrawScope, and for any other
     * kind a SemanticsPropertyReceiver, or the cast throws.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val style = firstArg as AvatarStackStyle
                val backgroundColor = secondArg as Color?
                with(p1 as ContentDrawScope) {
                    val diameter = style.size.diameter.toPx()
                    val strokeWidth = style.size.borderSize.toPx()
                    // The box side covers the avatar plus one border on each side. With a 40px
                    // diameter and a 2px border it is 44px.
                    val boxWidth = strokeWidth * 2 + diameter

                    clipPath(path = Path().apply {
                        // The clip oval is inset by the border width, so content is drawn only
                        // inside the inner circle, for example from (2,2) to (42,42) in that 44px
                        // box.
                        addOval(Rect(Offset(strokeWidth, strokeWidth), Offset(diameter + strokeWidth, diameter + strokeWidth)))
                    }, clipOp = ClipOp.Intersect) {
                        this@with.drawContent()
                    }

                    // Cut the neighbouring avatar's circle, shifted by the stack spacing, out with a Clear blend.
                    if (!selected && hasStateDescription) {
                        Path()
                        // The full-box oval is shifted toward the neighbour. With diameter 40,
                        // border 2 and multiplier 0.75, translateX is 40*0.25-2 = 8 in LTR and -12
                        // in RTL, and translateY is -2.
                        val selectedRingInnerRect = Rect(Offset.Zero, Offset(boxWidth, boxWidth))
                            .translate(
                                translateX = if (layoutDirection == LayoutDirection.Rtl) {
                                    ((-diameter * (1 - style.spacing.multiplier)) - strokeWidth)
                                } else {
                                    (diameter * (1 - style.spacing.multiplier)) - strokeWidth
                                },
                                translateY = -strokeWidth,
                            )
                        val selectedRingShape = Path().apply {
                            addOval(selectedRingInnerRect)
                        }
                        drawPath(path = selectedRingShape, color = Color.Black, blendMode = BlendMode.Clear)
                    } else {
                        // DstOver paints the disc behind what is already drawn, so the colour
                        // shows only in the border ring and in transparent parts of the content. A
                        // null colour becomes Transparent and leaves nothing visible.
                        drawPath(
                            path = Path().apply {
                                addOval(Rect(Offset.Zero, Offset(boxWidth, boxWidth)))
                            },
                            color = backgroundColor ?: Color.Transparent,
                            blendMode = BlendMode.DstOver,
                        )
                    }
                }
                return Unit
            }
            else -> {
                val label = firstArg as String
                val stateDescriptionText = secondArg as String
                val a11yState = p1 as SemanticsPropertyReceiver
                a11yState.contentDescription = label
                a11yState.selected = selected
                // stateDescription is set only when the flag is on, while contentDescription and
                // selected are written on every call.
                if (hasStateDescription) {
                    a11yState.stateDescription = stateDescriptionText
                }
                return Unit
            }
        }
    }

}
