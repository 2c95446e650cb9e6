// Stand-in for AudioVideoFacade of the Amazon Chime SDK for Android (software.aws.chimesdk:amazon-chime-sdk),
// whose media service the project does not serve. Only the members the app calls.
package com.amazonaws.services.chime.sdk.meetings.audiovideo

/** Starts and stops a meeting session's audio and video. */
interface AudioVideoFacade {
    fun start()

    fun stop()
}
