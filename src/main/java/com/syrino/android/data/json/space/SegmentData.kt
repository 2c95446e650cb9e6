package com.syrino.android.data.json.space

import com.google.gson.annotations.SerializedName
import com.syrino.android.features.customfields.constants.ResponseType

/** A segment of members: those who gave one answer to a custom field of their profile. */
class SegmentData {
    @SerializedName("id")
    var id: Long = -1L

    @SerializedName("title")
    var title: String = ""

    @SerializedName("member_count")
    var memberCount: Int = 0

    // badges: a badge segment's detail
    @SerializedName("description")
    var description: String = ""

    @SerializedName("image_url")
    var imageUrl: String = ""

    @SerializedName("response_type")
    var responseType: ResponseType = ResponseType.TEXT
}
