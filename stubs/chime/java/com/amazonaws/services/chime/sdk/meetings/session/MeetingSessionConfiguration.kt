// Stand-in for the session configuration classes of the Amazon Chime SDK for Android
// (software.aws.chimesdk:amazon-chime-sdk), whose media service the project does not serve. Only the members the app calls.
package com.amazonaws.services.chime.sdk.meetings.session

/** Which meeting to join and as whom. */
class MeetingSessionConfiguration(
    val meetingId: String,
    val credentials: MeetingSessionCredentials,
    val urls: MeetingSessionURLs,
)

/** The attendee joining: its id, the app's user id and the token that admits it. */
data class MeetingSessionCredentials(
    val attendeeId: String,
    val externalUserId: String?,
    val joinToken: String,
)

/** Where the meeting's audio and signaling are served. */
data class MeetingSessionURLs(
    val audioFallbackURL: String,
    val audioHostURL: String,
    val signalingURL: String,
)
