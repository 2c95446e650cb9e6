/*
 * Places four measured children at fixed offsets, in order from first to fourth; placeRelative
 * mirrors the x offset in right-to-left layouts, and where children overlap, the ones placed later
 * are drawn above the earlier ones.
 */
package unnamed

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope

public class PlaceablesPlacement(
    private val firstPlaceable: Placeable,
    private val firstX: Int,
    private val firstY: Int,
    private val secondPlaceable: Placeable,
    private val secondX: Int,
    private val secondY: Int,
    private val thirdPlaceable: Placeable,
    private val thirdX: Int,
    private val thirdY: Int,
    private val fourthPlaceable: Placeable,
    private val fourthX: Int,
    private val fourthY: Int,
    public val kind: Byte,
) : (PlacementScope) -> Unit {
    override fun invoke(scope: PlacementScope) {
        // Both branches make the same four calls, so kind does not change where anything is
        // placed.
        return when (kind) {
            0.toByte() -> {
                with(scope) {
                    firstPlaceable.placeRelative(firstX, firstY)
                    secondPlaceable.placeRelative(secondX, secondY)
                    thirdPlaceable.placeRelative(thirdX, thirdY)
                    fourthPlaceable.placeRelative(fourthX, fourthY)
                }
            }
            else -> {
                with(scope) {
                    firstPlaceable.placeRelative(firstX, firstY)
                    secondPlaceable.placeRelative(secondX, secondY)
                    thirdPlaceable.placeRelative(thirdX, thirdY)
                    fourthPlaceable.placeRelative(fourthX, fourthY)
                }
            }
        }
    }
}
