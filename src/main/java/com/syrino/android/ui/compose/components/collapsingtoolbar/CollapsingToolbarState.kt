package com.syrino.android.ui.compose.components.collapsingtoolbar

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue

/**
 * The height of a toolbar that collapses as the content under it scrolls up, between [minHeight]
 * and [maxHeight] (pixels); it starts expanded.
 */
@Stable
class CollapsingToolbarState(val minHeight: Float, val maxHeight: Float) {
    var height by mutableFloatStateOf(maxHeight)
        private set

    /** Takes up to [delta] pixels of a scroll (negative collapses) and returns how much was used. */
    fun consume(delta: Float): Float {
        val previous = height
        height = (previous + delta).coerceIn(minHeight, maxHeight)
        return height - previous
    }
}
