package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The video at the head of a post, as the server sends it. */
class HeaderVideoData : Serializable {
    @SerializedName("url")
    var url: String? = null

    /** A header video with no URL is no video. */
    fun isEmpty(): Boolean = url.isNullOrBlank()
}
