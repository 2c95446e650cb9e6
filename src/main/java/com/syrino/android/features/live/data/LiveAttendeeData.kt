package com.syrino.android.features.live.data

import com.google.gson.annotations.SerializedName
import com.syrino.android.data.json.MemberData
import com.syrino.android.features.live.constants.LiveBroadcastRole

/** A participant of a live space as the server lists them: the member and their role. */
class LiveAttendeeData : MemberData() {
    @SerializedName("live_role")
    var liveRole: String = LiveBroadcastRole.VIEWER.rawValue

    val broadcastRole: LiveBroadcastRole
        get() = LiveBroadcastRole.from(liveRole)

    /** On stage: the host or a speaker. */
    val isSpeaker: Boolean
        get() = broadcastRole == LiveBroadcastRole.HOST || broadcastRole == LiveBroadcastRole.SPEAKER
}
