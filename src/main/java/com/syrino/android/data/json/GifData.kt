package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName

/** A GIF the server offers for comments: its [title] and where it is ([url]). */
class GifData {
    @SerializedName("id")
    var id: Long = -1L

    @SerializedName("title")
    var title: String = ""

    @SerializedName("url")
    var url: String = ""
}
