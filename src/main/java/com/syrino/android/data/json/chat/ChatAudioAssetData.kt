package com.syrino.android.data.json.chat

import com.google.gson.annotations.SerializedName

/** A voice note's audio: its URL, length in seconds, waveform samples and transcript. */
data class ChatAudioAssetData(
    @JvmField
    @SerializedName("asset_url")
    var assetUrl: String? = null,
    @JvmField
    @SerializedName("duration_seconds")
    var durationSeconds: Float? = null,
    @JvmField
    @SerializedName("waveform")
    var waveform: List<Float>? = null,
    @JvmField
    @SerializedName("transcript")
    var transcript: ChatTranscriptData? = null,
)

/** The text spoken in a voice note. */
data class ChatTranscriptData(
    @JvmField
    @SerializedName("text")
    var text: String? = null,
)
