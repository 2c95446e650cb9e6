package com.syrino.android.features.live.models

import android.content.Context
import com.amazonaws.services.chime.sdk.meetings.session.DefaultMeetingSession
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionCredentials
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionURLs
import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.constants.ErrorCode
import com.syrino.android.data.models.User
import com.syrino.android.features.live.data.ChimeMeetingData
import com.syrino.android.presenters.utils.SubscriptionHandler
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

    /**
     * Starts the media session of the meeting [data] for the screen of [handler] (nothing once its view
     * is gone), then hands [data] to [onConnected]; a session that can't start goes to [onError].
     */
    fun connectToChimeSession(
        handler: SubscriptionHandler?,
        onConnected: MNConsumer<ChimeMeetingData>,
        onError: MNConsumer<CommandError>,
        data: ChimeMeetingData,
    ) {
        if (handler?.isViewAvailable() == false) return
        runCatching { connectToChimeSession(MBApplication.context, data) }
            .onSuccess { onConnected.accept(data) }
            .onFailure { onError.accept(CommandError(ErrorCode.GENERIC_CLIENT_ERROR, it.message.orEmpty())) }
    }

    /** Joins the live space and fetches its meeting for the user as a speaker; the meeting goes to [onMeeting]. */
    fun joinAsSpeaker(handler: SubscriptionHandler?, onMeeting: MNConsumer<ChimeMeetingData>, onError: MNConsumer<CommandError>) {
        NetworkPresenter.joinLiveSpace(handler, liveSpace.id, {
            NetworkPresenter.getLiveMeeting(handler, liveSpace.id, onMeeting, onError)
        }, onError)
    }

    /** Stops the media session, if one runs. */
    fun disconnect() {
        meetingSession?.audioVideo?.stop()
        meetingSession = null
    }
}
