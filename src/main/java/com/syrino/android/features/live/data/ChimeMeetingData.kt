package com.syrino.android.features.live.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The media meeting of a live space for the signed-in user, as the server hands it out. */
class ChimeMeetingData : Serializable {
    @SerializedName("meeting_id")
    var meetingId: String = ""

    @SerializedName("attendee_id")
    var attendeeId: String = ""

    @SerializedName("external_user_id")
    var externalUserId: String = ""

    @SerializedName("join_token")
    var joinToken: String = ""

    @SerializedName("audio_host_url")
    var audioHostUrl: String = ""

    @SerializedName("audio_fallback_url")
    var audioFallbackUrl: String = ""

    @SerializedName("signaling_url")
    var signalingUrl: String = ""

    /** No meeting was handed out. */
    fun isEmpty(): Boolean = meetingId.isEmpty()
}
