package com.syrino.android.features.profile.models

import com.google.gson.annotations.SerializedName
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.space.SegmentData
import com.syrino.android.features.customfields.models.CustomField

/** A member's profile as the server sends it: the member with their introduction, links and badges. */
class ProfileData : MemberData() {
    @SerializedName("introduction")
    var introduction: String = ""

    @SerializedName("links")
    var links: List<String> = emptyList()

    /** The badge segments the member holds. */
    @SerializedName("badges")
    var badges: List<SegmentData> = emptyList()

    /** The network's profile questions with the member's answers. */
    @SerializedName("custom_fields")
    var customFields: List<CustomField> = emptyList()
}
