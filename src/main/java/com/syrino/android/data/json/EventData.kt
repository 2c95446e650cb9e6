package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName

/** An event post: a post with the time it starts and where it takes place. */
class EventData : PostData() {
    @SerializedName("starts_at")
    var startsAt: String = ""

    @SerializedName("location")
    var location: String = ""
}
