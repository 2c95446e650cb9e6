package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName

/** A post as the server sends it: its id, type (tip, article, poll, event...), title and text. */
open class PostData {
    @SerializedName("id")
    var id: Long = -1L

    @SerializedName("type")
    var type: String = ""

    @SerializedName("title")
    var title: String = ""

    /** The post's text, in HTML. */
    @SerializedName("description")
    var description: String = ""
}
