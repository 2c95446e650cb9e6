package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName

/**
 * A post as its screen shows it: the post, the space that owns it, who posted it, how many
 * comments and reactions it has, and what the signed-in user did with it.
 */
class FeedData : PostData() {
    @SerializedName("space_id")
    var spaceId: Long = -1L

    @SerializedName("creator")
    var creator: MemberData = MemberData()

    @SerializedName("link_url")
    var linkUrl: String? = null

    /** An article's hero image. */
    @SerializedName("image_url")
    var imageUrl: String? = null

    @SerializedName("comment_count")
    var commentCount: Int = 0

    @SerializedName("reaction_count")
    var reactionCount: Int = 0

    @SerializedName("user_reacted")
    var userReacted: Boolean = false

    /** How the signed-in user hid the post (hide, mute, report), or null. */
    @SerializedName("blacklist_type")
    var blacklistType: String? = null
}
