@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.gestures.DragGestureNode
import androidx.compose.foundation.gestures.Scrollable2DNode
import androidx.compose.foundation.gestures.ScrollableNode
import androidx.compose.foundation.gestures.semanticsScrollBy
import androidx.compose.ui.geometry.Offset

/**
 * Scrolls the node by the offset ([x], [y]) through its scrolling logic:
 * kind 0 uses a [Scrollable2DNode], any other kind a [ScrollableNode].
 */
internal suspend fun DragGestureNode.scrollByDrag(orientationKind: Byte, x: Float, y: Float) {
    // The node's type must match the kind: kind 0 needs a Scrollable2DNode, any other kind a
    // ScrollableNode. A mismatch throws ClassCastException. Both paths receive the same offset.
    val offset = Offset(x, y)
    if (orientationKind == 0.toByte()) {
        (this as Scrollable2DNode).O.semanticsScrollBy(offset)
    } else {
        (this as ScrollableNode).N.semanticsScrollBy(offset)
    }
}
