package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName

/** The posts that follow a course post, in course order; empty after the last one. */
class MorePostsData {
    @JvmField
    @SerializedName("next")
    var next: List<CourseContentTinyData> = emptyList()
}
