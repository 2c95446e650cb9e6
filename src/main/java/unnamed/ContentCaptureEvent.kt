package unnamed

import androidx.compose.ui.platform.coreshims.ViewStructureCompat

/**
 * Data structure which represents a content capture event.
 */
data class ContentCaptureEvent(
    val id: Int,
    val timestamp: Long,
    val type: ContentCaptureType,
    val structureCompat: ViewStructureCompat?
)
