package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName

/** A post as the server sends it: its id, type (tip, article, poll, event...), title and text. */
open class PostData {
    @SerializedName("id")
    var id: Long = -1L

    @SerializedName("type")
    var type: String = ""

    /** The kind of post, as a number (PostData.TYPE_*). */
    @SerializedName("type_id")
    var typeId: Int = -1

    @SerializedName("title")
    var title: String = ""

    /** The post's text, in HTML. */
    @SerializedName("description")
    var description: String = ""
    @SerializedName("summary")
    var summary: String = ""

    @SerializedName("created_at")
    var createdAt: String = ""

    companion object {
        const val TYPE_ARTICLE = 30
        const val TYPE_POST = 31
        const val TYPE_SPACE_PAGE = 32
        const val TYPE_EVENT = 33
        const val TYPE_EVENT_PAGE = 35
        const val TYPE_POLL = 36
    }
}
