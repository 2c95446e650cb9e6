package com.syrino.android.features.chat.realtime

import com.syrino.android.app.realtime.RealtimeEvent

/** The assistant started working on a reply in the conversation whose channel this listens on. */
class CohostActivityStatusEvent(private val onActive: () -> Unit) : RealtimeEvent() {

    override fun getEvents(): Array<String> = arrayOf(EVENT)

    override fun parseAndProcess(eventName: String, json: String) {
        if (eventName == EVENT) onActive()
    }

    companion object {
        const val EVENT = "cohost-activity-status"
    }
}
