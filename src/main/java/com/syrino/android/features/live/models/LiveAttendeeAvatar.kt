package com.syrino.android.features.live.models

import com.syrino.android.data.models.shared.Avatar
import com.syrino.android.features.live.constants.LiveBroadcastRole
import com.syrino.android.features.live.data.LiveAttendeeData

/** The avatar of a live space participant, with their role in the broadcast. */
class LiveAttendeeAvatar private constructor(attendee: LiveAttendeeData) : Avatar(attendee) {

    var role: LiveBroadcastRole = attendee.broadcastRole
        private set

    fun setRole(role: LiveBroadcastRole) {
        this.role = role
    }

    /** On stage: the host or a speaker. */
    val isSpeaker: Boolean
        get() = role == LiveBroadcastRole.HOST || role == LiveBroadcastRole.SPEAKER

    /** Asked to speak and not yet on stage. */
    val isInvitee: Boolean
        get() = role == LiveBroadcastRole.INVITEE

    /** Speakers are listed with the hosts, above the viewers. */
    override val isHost: Boolean
        get() = isSpeaker

    companion object {
        @JvmStatic
        fun create(attendee: LiveAttendeeData): LiveAttendeeAvatar = LiveAttendeeAvatar(attendee)
    }
}
