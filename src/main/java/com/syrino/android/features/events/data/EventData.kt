package com.syrino.android.features.events.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An event of a space with its RSVP count and the signed-in user's answer ("yes", "maybe", "no" or ""). */
data class EventData(
    @SerializedName("id")
    val id: Long = -1L,
    @SerializedName("space_id")
    val spaceId: Long = -1L,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("starts_at")
    val startsAt: String = "",
    @SerializedName("location")
    val location: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("rsvp_status")
    val rsvpStatus: String = "",
    @SerializedName("going_count")
    val goingCount: Int = 0,
    /** Which occurrence of a recurring event this is (0 for the first or only one). */
    @SerializedName("instance_index")
    val instanceIndex: Int = 0,
    @SerializedName("recurring")
    val isRecurring: Boolean = false,
) : Serializable
