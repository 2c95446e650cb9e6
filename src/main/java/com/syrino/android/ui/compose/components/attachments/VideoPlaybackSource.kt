package com.syrino.android.ui.compose.components.attachments

/**
 * A video a post or lesson plays: [sourceId] identifies it, [url] streams it; [aspectRatio] is width
 * over height; [fitsClipShape] letterboxes it inside the player instead of cropping; [assetStatus] is
 * the server's processing status; [sourcePostId] is the post it belongs to.
 */
data class VideoPlaybackSource(
    val sourceId: String,
    val url: String,
    val posterUrl: String = "",
    val aspectRatio: Float = 16f / 9f,
    val fitsClipShape: Boolean = false,
    val assetStatus: String? = null,
    val sourcePostId: Long? = null,
)
