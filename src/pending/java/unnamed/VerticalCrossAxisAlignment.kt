/*
 * Cross-axis alignment that positions a child with a fixed vertical alignment, with value equality
 * on that alignment.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.layout.CrossAxisAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Intrinsics

class VerticalCrossAxisAlignment(@JvmField val vertical: Alignment.Vertical) : CrossAxisAlignment() {

    override fun align(
        space: Int,
        size: Int,
        layoutDirection: LayoutDirection,
        placeable: Placeable,
        alignmentLine: Int
    ): Int {
        // Layout direction, the placeable and the alignment line are ignored. For example,
        // CenterVertically with size 20 in space 100 gives offset 40.
        return vertical.align(size, space)
    }

    /**
     * Two instances are equal exactly when their vertical alignments are equal, which matches
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is VerticalCrossAxisAlignment) {
            return false
        }

        if (!Intrinsics.areEqual(vertical, other.vertical)) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return vertical.hashCode()
    }

    override fun toString(): String {
        return "VerticalCrossAxisAlignment(vertical=$vertical)"
    }
}
