/*
 * Places the wrapped Placeable at the origin, offset (0, 0), when run as a layout's placement
 * block.
 */
package unnamed

import androidx.compose.ui.layout.Placeable

class PlaceableLambda(val placeable: Placeable) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            placeable.place(0, 0)
        }
    }
}
