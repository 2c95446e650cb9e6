package com.syrino.android.features.media.attachments.audio

/** An audio file attached to a post, as the server describes it. */
data class NativeAudioAttachment(
    val audioId: Long?,
    val externalAssetId: String?,
    val assetStatus: String?,
    val name: String,
    val thumbnailUrl: String?,
    val audioUrl: String,
    val durationSeconds: Int?,
    val postId: Long?,
)
