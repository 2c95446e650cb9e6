package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName

/** A post of type event or event_page: a post with when and where the event takes place. */
open class EventData : PostData() {
    /** The start, as ISO-8601 text. */
    @SerializedName("start_time")
    var startTime: String = ""

    @SerializedName("starts_at")
    var startsAt: String = ""

    @SerializedName("location")
    var location: String = ""
}
