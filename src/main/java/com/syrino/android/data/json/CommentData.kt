package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName

/** A comment on a post, as the server sends it. */
class CommentData {
    @SerializedName("id")
    var id: Long = -1L

    @SerializedName("body")
    var body: String = ""

    @SerializedName("post_title")
    var postTitle: String = ""

    // posts: a post's comment thread
    @SerializedName("post_id")
    var postId: Long = -1L

    @SerializedName("creator")
    var creator: MemberData = MemberData()

    @SerializedName("created_at")
    var createdAt: String = ""

    @SerializedName("reaction_count")
    var reactionCount: Int = 0

    // posts: a comment's attachment, a GIF or an uploaded file
    @SerializedName("gif_url")
    var gifUrl: String? = null

    @SerializedName("file_name")
    var fileName: String? = null
}
