package com.syrino.android.data.json

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.Space
import com.syrino.android.data.json.space.SegmentData
import com.syrino.android.presenters.utils.JsonConverter

/**
 * One search result. [resultType] tells what was found (a post, comment, member, space, segment
 * or app link) and which of the fields holds it; [tag] is the space it was found in.
 */
class SearchResultData {
    @SerializedName("result_type")
    var resultType: String = ""

    @SerializedName("post")
    private var postJson: JsonObject? = null

    @SerializedName("comment")
    var comment: CommentData = CommentData()

    @SerializedName("user")
    var user: MemberData = MemberData()

    @SerializedName("space")
    var space: TagTypeData? = null

    @SerializedName("segment")
    var segment: SegmentData = SegmentData()

    @SerializedName("app_link")
    var appLink: AppLinkData = AppLinkData()

    @SerializedName("tag")
    var tag: TagTypeData = TagTypeData()

    /** The post found: EventData for events, so that their time and place come along. */
    val post: PostData
        get() {
            val json = postJson ?: return PostData()
            val type = if (json.get("type_id")?.asInt == PostData.TYPE_EVENT) EventData::class.java else PostData::class.java
            return JsonConverter.gson.fromJson(json, type)
        }

    /** The kind of post found (PostData.TYPE_*), -1 for results that aren't posts. */
    fun getType(): Int = if (resultType == "post") post.typeId else -1

    fun isAppLink() = resultType == "app_link"

    fun isSegment() = resultType == "segment"

    fun isComment() = resultType == "comment"

    fun isFlexSpace() = resultType == "space"

    fun isMember() = resultType == "member"

    /** The space found, for space results; null for any other. */
    fun toSpace(): Space? = space?.takeIf { isFlexSpace() }?.let { FlexSpace.create(it.id, it.name) }
}
