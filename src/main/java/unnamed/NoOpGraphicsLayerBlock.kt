/*
 * A graphics-layer block that sets no properties, leaving the layer defaults as they are.
 */
package unnamed

import androidx.compose.ui.graphics.GraphicsLayerScope

object NoOpGraphicsLayerBlock : (GraphicsLayerScope) -> Unit {
    override fun invoke(target: GraphicsLayerScope) {}
}
