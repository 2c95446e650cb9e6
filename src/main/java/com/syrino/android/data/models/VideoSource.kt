package com.syrino.android.data.models

import java.io.Serializable

/** A video the app opens to play: its [url], and the post it belongs to ([postId], -1 for none). */
data class VideoSource(val url: String, val postId: Long = -1L) : Serializable
