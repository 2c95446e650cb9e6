package com.syrino.android.features.live.models

import android.content.Context
import com.amazonaws.services.chime.sdk.meetings.session.DefaultMeetingSession
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionCredentials
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionURLs
import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.data.models.User
import com.syrino.android.features.live.data.ChimeMeetingData
import java.io.Serializable

/** The running broadcast [uuid] of [liveSpace], held in the space [parentSpace]. */
class LiveBroadcast(val uuid: String, var liveSpace: LiveSpace, val parentSpace: OwnableSpace) : Serializable {

    /** The signed-in user started this live space. */
    val isCreator: Boolean
        get() = liveSpace.creatorId == User.current().id

    // live: the broadcast's media meeting
    /** The meeting the server handed out for this broadcast; null until joined. */
    var chimeMeetingData: ChimeMeetingData? = null

    @Transient
    private var meetingSession: DefaultMeetingSession? = null

    /** Whether the broadcast's media session is running. */
    val isConnected: Boolean
        get() = meetingSession != null

    /** Starts the media session of the meeting [data] (Amazon Chime); a running one stops first. */
    fun connectToChimeSession(context: Context, data: ChimeMeetingData) {
        disconnect()
        chimeMeetingData = data
        val configuration = MeetingSessionConfiguration(
            data.meetingId,
            MeetingSessionCredentials(data.attendeeId, data.externalUserId, data.joinToken),
            MeetingSessionURLs(data.audioFallbackUrl, data.audioHostUrl, data.signalingUrl),
        )
        meetingSession = DefaultMeetingSession(configuration, ConsoleLogger(), context.applicationContext).also {
            it.audioVideo.start()
        }
    }

    /** Stops the media session, if one runs. */
    fun disconnect() {
        meetingSession?.audioVideo?.stop()
        meetingSession = null
    }
}
