/*
 * Chooses a text selection adjustment from a byte mode fixed at construction. Modes 0 to 3
 * delegate to the four private adjustments declared here. Any other mode moves only the handle
 * being dragged, starting from the previous selection, and uses the mode 2 adjustment when there
 * is no previous selection. The instance holds only the mode, so it reads everything else from the
 * SelectionLayout it is given.
 */
package unnamed

import androidx.compose.foundation.text.selection.CrossStatus
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.foundation.text.selection.SelectionLayout
import androidx.compose.foundation.text.selection.adjustToBoundaries
import androidx.compose.foundation.text.selection.ensureAtLeastOneChar
import androidx.compose.foundation.text.selection.updateSelectionBoundary

/**
 * Snaps both ends through adjustToBoundaries with c.INSTANCE. Mode 2 uses it, and so does the
 * fallback for a missing previous selection.
 */
private val WordSelectionAdjustment = SelectionAdjustment { selectionLayout ->
    adjustToBoundaries(
        selectionLayout,
        androidx.compose.foundation.text.selection.c.INSTANCE,
    )
}

/**
 * Same as the adjustment above but passes b.INSTANCE; mode 3 uses it.
 */
private val WordStartSelectionAdjustment = SelectionAdjustment { selectionLayout ->
    adjustToBoundaries(
        selectionLayout,
        androidx.compose.foundation.text.selection.b.INSTANCE,
    )
}

/**
 * Maps the raw handle offsets straight to anchors without snapping. handlesCrossed is true only
 * for CROSSED, so a COLLAPSED layout counts as not crossed.
 */
private val NoneSelectionAdjustment = SelectionAdjustment { selectionLayout: SelectionLayout ->
    Selection(
        start = selectionLayout.startInfo.anchorForOffset(selectionLayout.startInfo.rawStartHandleOffset),
        end = selectionLayout.endInfo.anchorForOffset(selectionLayout.endInfo.rawEndHandleOffset),
        handlesCrossed = selectionLayout.crossStatus == CrossStatus.CROSSED,
    )
}

/**
 * Builds the same anchors as the none adjustment, then passes the result through
 * ensureAtLeastOneChar with the same layout.
 */
private val WordOnlySelectionAdjustment = SelectionAdjustment { selectionLayout ->
    Selection(
        start = selectionLayout.startInfo.anchorForOffset(selectionLayout.startInfo.rawStartHandleOffset),
        end = selectionLayout.endInfo.anchorForOffset(selectionLayout.endInfo.rawEndHandleOffset),
        handlesCrossed = selectionLayout.crossStatus == CrossStatus.CROSSED,
    ).ensureAtLeastOneChar(selectionLayout)
}

@Suppress("ClassName")
class HandleSelectionAdjuster(val mode: Byte) : SelectionAdjustment {
    override fun adjust(selectionLayout: SelectionLayout): Selection {
        return when (mode) {
            0.toByte() -> NoneSelectionAdjustment.adjust(selectionLayout)
            1.toByte() -> WordOnlySelectionAdjustment.adjust(selectionLayout)
            2.toByte() -> WordSelectionAdjustment.adjust(selectionLayout)
            3.toByte() -> WordStartSelectionAdjustment.adjust(selectionLayout)
            else -> {
                val previousSelection = selectionLayout.previousSelection
                if (previousSelection == null) {
                    // Without a previous selection, adjust to the same boundaries as mode 2.
                    return WordSelectionAdjustment.adjust(selectionLayout)
                }

                // You are adjusting the handle that was being dragged
                // And there was a previous Selection
                var previousStartAnchor = previousSelection.start
                var previousEndAnchor = previousSelection.end
                var startAnchor: Selection.AnchorInfo
                var endAnchor: Selection.AnchorInfo
                // Only the dragged handle's anchor is recomputed from its previous anchor; the
                // other end is copied from the previous selection.
                if (selectionLayout.isStartHandle) {
                    startAnchor = updateSelectionBoundary(
                        selectionLayout,
                        selectionLayout.startInfo,
                        previousStartAnchor
                    )
                    endAnchor = previousEndAnchor
                } else {
                    endAnchor = updateSelectionBoundary(
                        selectionLayout,
                        selectionLayout.endInfo,
                        previousEndAnchor
                    )
                    startAnchor = previousStartAnchor
                }

                // The dragged handle's anchor did not change
                if (startAnchor == previousStartAnchor && endAnchor == previousEndAnchor) {
                    // Hands back the previous Selection object itself instead of building an equal
                    // copy.
                    return previousSelection
                }
                // Crossed also covers a collapsed layout whose new anchors are inverted: start
                // offset 7 and end offset 4 give handlesCrossed true even though crossStatus is
                // COLLAPSED.
                return Selection(
                    start = startAnchor,
                    end = endAnchor,
                    handlesCrossed = (
                            selectionLayout.crossStatus == CrossStatus.CROSSED
                                    || (selectionLayout.crossStatus == CrossStatus.COLLAPSED && startAnchor.offset > endAnchor.offset)
                            )
                ).ensureAtLeastOneChar(selectionLayout)
            }
        }
    }
}
