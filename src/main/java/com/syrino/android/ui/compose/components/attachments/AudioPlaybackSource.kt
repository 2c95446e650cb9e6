package com.syrino.android.ui.compose.components.attachments

import com.syrino.android.features.media.attachments.audio.NativeAudioAttachment

/**
 * An audio file a post or lesson plays: [sourceId] identifies it, [url] streams it, [durationMs] is
 * what the server reported; [assetStatus] is the server's processing status.
 */
data class AudioPlaybackSource(
    val sourceId: String,
    val url: String,
    val title: String,
    val postId: Long?,
    val artworkUrl: String?,
    val durationMs: Long,
    val assetStatus: String? = null,
) {
    /** The artwork to show; the same picture serves both themes. */
    fun artworkUrlFor(isDarkMode: Boolean): String? = artworkUrl

    companion object {
        fun fromAttachment(attachment: NativeAudioAttachment): AudioPlaybackSource =
            AudioPlaybackSource(
                sourceId = attachment.audioId?.toString() ?: attachment.externalAssetId ?: attachment.audioUrl,
                url = attachment.audioUrl,
                title = attachment.name,
                postId = attachment.postId,
                artworkUrl = attachment.thumbnailUrl,
                durationMs = (attachment.durationSeconds ?: 0) * 1000L,
                assetStatus = attachment.assetStatus,
            )
    }
}
