package com.syrino.android.ui.compose.components.attachments

/** Whether a video can play yet. */
enum class VideoPlayerState {
    UPLOADING,
    PROCESSING,
    FAILED,
    READY;

    companion object {
        /** The state for the server's asset status; an unknown or missing status counts as ready. */
        fun fromAssetStatus(status: String?): VideoPlayerState = when (status?.lowercase()) {
            "uploading" -> UPLOADING
            "processing", "pending" -> PROCESSING
            "failed", "error" -> FAILED
            else -> READY
        }
    }
}
