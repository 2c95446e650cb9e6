package com.syrino.android.features.audio

import android.content.Context
import java.io.File
import java.io.Serializable

/**
 * A voice note to play: [source] is its URL or local path and identifies it; [messageId] names its
 * cache file; [durationMs] is 0 when unknown; [waveform] holds amplitudes in 0..1 when the sender
 * supplied them.
 */
data class AudioAttachment(
    val source: String,
    val messageId: String,
    val durationMs: Long = 0L,
    val localFile: File? = null,
    val waveform: FloatArray? = null,
) : Serializable {
    val isRemoteSource: Boolean
        get() = source.startsWith("http://") || source.startsWith("https://")

    val hasLocalFile: Boolean
        get() = localFile?.exists() == true

    val hasWaveformData: Boolean
        get() = waveform?.isNotEmpty() == true

    fun getWaveformData(): FloatArray? = waveform

    /** Downloads [source] into this message's cache file, reporting progress in 0..1. */
    suspend fun downloadAudio(context: Context, onProgress: (Float) -> Unit): AudioDownloadUtility.DownloadResult =
        AudioDownloadUtility.download(
            source,
            CacheFileManager.getCacheFileForName(context, CacheType.VOICE_DOWNLOADS, "voice_message_$messageId.m4a"),
            onProgress,
        )
}
