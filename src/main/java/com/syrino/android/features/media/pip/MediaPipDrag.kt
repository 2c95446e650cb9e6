package com.syrino.android.features.media.pip

import androidx.compose.ui.geometry.Offset

/** The sides of the screen the floating media card rests against. */
enum class MediaPipEdge { Start, End }

/** Where the floating media card's top-left corner may go, in pixels of the window it floats over. */
data class MediaPipDragBounds(val minX: Float, val maxX: Float, val minY: Float, val maxY: Float)

/** The side of [bounds] nearer to [offset]; a card in the middle goes to the end. */
fun nearestEdge(bounds: MediaPipDragBounds, offset: Offset): MediaPipEdge =
    if (offset.x - bounds.minX < bounds.maxX - offset.x) MediaPipEdge.Start else MediaPipEdge.End

/**
 * Where the card rests after a drag: against the nearest side, at its height plus the vertical
 * drag [dragCurrentOffset] not yet applied, kept within [bounds].
 */
fun snapToNearestEdge(bounds: MediaPipDragBounds, offset: Offset, dragCurrentOffset: Float): Offset {
    val x = if (nearestEdge(bounds, offset) == MediaPipEdge.Start) bounds.minX else bounds.maxX
    return Offset(x, (offset.y + dragCurrentOffset).coerceIn(bounds.minY, bounds.maxY.coerceAtLeast(bounds.minY)))
}

/** Where the floating card was left, so that it shows there again: its offset and the side it collapsed to. */
object MediaPipPositionStore {
    /** The card's last resting offset; null until it was first dragged. */
    var offset: Offset? = null
        private set

    var collapsedEdge: MediaPipEdge = MediaPipEdge.End
        private set

    fun update(offset: Offset) {
        this.offset = offset
    }

    fun updateCollapsedEdge(edge: MediaPipEdge) {
        collapsedEdge = edge
    }
}
