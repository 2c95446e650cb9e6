package unnamed

/** How a pointer that went down ended up: it dragged past the touch slop, was released, or was cancelled. */
internal enum class DragOutcome {
    Drag,
    Up,
    Cancel,
}
