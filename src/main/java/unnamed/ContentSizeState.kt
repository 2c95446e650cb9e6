package unnamed

import androidx.compose.ui.unit.LayoutDirection

/**
 * Keeps the layout direction that LayoutDirectionMeasurePolicy records on each measure.
 */
class ContentSizeState {
    var layoutDirection: LayoutDirection = LayoutDirection.Ltr
}
