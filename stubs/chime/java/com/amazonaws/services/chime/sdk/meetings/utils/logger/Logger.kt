// Stand-in for the loggers of the Amazon Chime SDK for Android (software.aws.chimesdk:amazon-chime-sdk),
// whose media service the project does not serve. Only the members the app calls.
package com.amazonaws.services.chime.sdk.meetings.utils.logger

import android.util.Log

interface Logger {
    fun info(tag: String, msg: String)
}

/** Writes to the Android log. */
class ConsoleLogger : Logger {
    override fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
