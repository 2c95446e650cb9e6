package com.syrino.android.ui.compose.components.attachments

/** Video that a player can load: the stream at [url]. */
data class VideoPlaybackSource(val url: String)
