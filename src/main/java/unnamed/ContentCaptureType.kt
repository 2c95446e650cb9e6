package unnamed

/**
 * What a [ContentCaptureEvent] reports: a view appearing on screen or leaving it.
 */
enum class ContentCaptureType {
    VIEW_APPEAR,
    VIEW_DISAPPEAR,
}
