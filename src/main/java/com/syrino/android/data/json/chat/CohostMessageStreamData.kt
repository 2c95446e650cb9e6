package com.syrino.android.data.json.chat

import com.google.gson.annotations.SerializedName

/**
 * One frame of a cohost reply streamed while it is written: [delta] is the text added since the
 * frame before; [streamId] is the id the finished message will have; [done] marks the last frame.
 */
data class CohostMessageStreamData(
    @SerializedName("stream_id")
    val streamId: Long = -1L,
    @SerializedName("delta")
    val delta: String = "",
    @SerializedName("done")
    val done: Boolean = false,
)
