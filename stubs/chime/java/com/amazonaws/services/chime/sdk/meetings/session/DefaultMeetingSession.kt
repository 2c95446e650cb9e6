// Stand-in for DefaultMeetingSession of the Amazon Chime SDK for Android (software.aws.chimesdk:amazon-chime-sdk),
// whose media service the project does not serve. Only the members the app calls; it joins no real meeting.
package com.amazonaws.services.chime.sdk.meetings.session

import android.content.Context
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger

/** A meeting session for [configuration]; its [audioVideo] starts and stops without sending or receiving media. */
class DefaultMeetingSession(
    val configuration: MeetingSessionConfiguration,
    val logger: Logger,
    @Suppress("UNUSED_PARAMETER") context: Context,
) {
    val audioVideo: AudioVideoFacade = object : AudioVideoFacade {
        override fun start() {
            logger.info(TAG, "start: meeting ${configuration.meetingId} as ${configuration.credentials.attendeeId} (no media in this stand-in)")
        }

        override fun stop() {
            logger.info(TAG, "stop: meeting ${configuration.meetingId}")
        }
    }

    private companion object {
        const val TAG = "DefaultMeetingSession"
    }
}
