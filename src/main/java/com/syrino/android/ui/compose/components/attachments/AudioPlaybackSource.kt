package com.syrino.android.ui.compose.components.attachments

/** Audio that a player can load: the file at [url]. */
data class AudioPlaybackSource(val url: String)
