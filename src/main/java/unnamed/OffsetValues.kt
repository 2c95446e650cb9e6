package unnamed

import androidx.compose.runtime.mutableFloatStateOf

/** Three values a saver keeps: two offsets held as state, and a plain value beside them. */
class OffsetValues(primaryOffset: Float, secondaryOffset: Float, val extraValue: Float) {
    val primaryOffset = mutableFloatStateOf(primaryOffset)
    val secondaryOffset = mutableFloatStateOf(secondaryOffset)
}
