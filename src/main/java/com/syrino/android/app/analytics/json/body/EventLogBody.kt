package com.syrino.android.app.analytics.json.body

import com.google.gson.annotations.SerializedName

/** One analytics event as the backend logs it; the ids are null when the event is about none. */
data class EventLogBody(
    @SerializedName("event_name")
    val eventName: String,
    @SerializedName("action")
    val action: String,
    @SerializedName("object_type")
    val objectType: String?,
    @SerializedName("object_name")
    val objectName: String?,
    @SerializedName("object_id")
    val objectId: Long? = null,
    @SerializedName("space_id")
    val spaceId: Long? = null,
    @SerializedName("network_id")
    val networkId: Long? = null,
)
