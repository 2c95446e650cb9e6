/*
 * Draws one avatar of a three-avatar group. The content is clipped to a circle one avatar wide at
 * the top-left of the draw area. For indexes 0 and 1, circles where the neighbouring avatars sit
 * are then cleared to transparent. Each cleared circle has a radius of half an avatar plus the
 * spacing, which leaves a gap ring around each neighbour, and the x positions are mirrored for
 * right-to-left layouts.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.unit.LayoutDirection
import com.syrino.android.ui.compose.components.avatar.tri.TriAvatarSize

/** Clips the content to the avatar circle and clears the areas overlapped by the neighbouring avatars. */
class TriAvatarOverlayDrawer(val triAvatarSize: TriAvatarSize, val index: Int) :
    (ContentDrawScope) -> Unit {
    /**
     * Order matters: the Clear blend only erases pixels already drawn, so the content is drawn
     * first and the cutouts after.
     */
    override fun invoke(scope: ContentDrawScope) {
        val avatarSizePx = with(scope) { triAvatarSize.avatarSize.toPx() }
        val circle = Path()
        circle.addOval(
                Rect(
                        Offset.Zero,
                        Offset(
                                avatarSizePx,
                                avatarSizePx
                        )
                )
        )

        // The circle clip applies only to drawContent inside this block; the cutouts below are
        // drawn without it.
        scope.withTransform(
                transformBlock = { clipPath(circle, ClipOp.Intersect) },
                drawBlock = { scope.drawContent() }
        )


        // Each Rect below is built from a centre and a radius. Example, left to right, with a 20px
        // avatar, 2px spacing and 40px total: index 0 clears radius-12 circles centred at (30, 20)
        // and (10, 30), and index 1 clears one at (-10, 20). In RTL, index 0 clears (-10, 20) and
        // (10, 30), and index 1 clears (30, 20).
        if (index < 2) {
            val avatarMidSize: Float = avatarSizePx / 2f
            val avatarCircleSize: Float = avatarMidSize + with(scope) { triAvatarSize.spacing.toPx() }

            var circleBounds: List<Rect>
            when (index) {
                0 -> circleBounds = if (scope.layoutDirection == LayoutDirection.Rtl) {
                    listOf(
                            Rect(
                                    Offset(
                                            x = -(with(scope) { triAvatarSize.totalSize.toPx() } - avatarSizePx) + avatarMidSize,
                                            y = with(scope) { (triAvatarSize.totalSize / 2f).toPx() }
                                    ),
                                    avatarCircleSize
                            ),
                            Rect(
                                    Offset(
                                            x = avatarMidSize,
                                            y = with(scope) { triAvatarSize.totalSize.toPx() } - avatarMidSize
                                    ),
                                    avatarCircleSize
                            )
                    )
                } else {
                    listOf(
                            Rect(
                                    Offset(
                                            x = with(scope) { triAvatarSize.totalSize.toPx() } - avatarMidSize,
                                            y = with(scope) { (triAvatarSize.totalSize / 2f).toPx() }
                                    ),
                                    avatarCircleSize
                            ),
                            Rect(
                                    Offset(
                                            x = avatarMidSize,
                                            y = with(scope) { triAvatarSize.totalSize.toPx() } - avatarMidSize
                                    ),
                                    avatarCircleSize
                            )
                    )
                }

                1 -> circleBounds = if (scope.layoutDirection == LayoutDirection.Rtl) {
                    listOf(
                            Rect(
                                    Offset(
                                            x = with(scope) { triAvatarSize.totalSize.toPx() } - avatarMidSize,
                                            y = with(scope) { (triAvatarSize.totalSize / 2f).toPx() }
                                    ),
                                    avatarCircleSize
                            )
                    )
                } else {
                    listOf(
                            Rect(
                                    Offset(
                                            x = -(with(scope) { triAvatarSize.totalSize.toPx() } - avatarSizePx) + avatarMidSize,
                                            y = with(scope) { (triAvatarSize.totalSize / 2f).toPx() }
                                    ),
                                    avatarCircleSize
                            )
                    )
                }

                2 -> circleBounds = emptyList()
                else -> {
                    // A negative index passes the index < 2 check and ends here, after the clipped
                    // content has already been drawn.
                    DebugLogger.fail(ErrorMessages.concat(index, "Invalid index: "))
                    return
                }
            }

            for (bounds: Rect in circleBounds) {
                val clipperPath = Path()
                clipperPath.addOval(bounds)
                // The Clear blend makes the pixels inside each circle transparent, so the colour
                // passed has no visible effect.
                scope.drawPath(clipperPath, Color.Black, blendMode = BlendMode.Clear)
            }
        }
    }
}
