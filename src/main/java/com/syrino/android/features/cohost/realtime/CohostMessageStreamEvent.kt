package com.syrino.android.features.cohost.realtime

import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.realtime.RealtimeEvent
import com.syrino.android.data.json.chat.CohostMessageStreamData
import com.syrino.android.data.json.deserializeInto

/** Frames of a cohost reply streamed on a conversation's channel, each handed over on the main thread. */
class CohostMessageStreamEvent(private val onFrame: (CohostMessageStreamData) -> Unit) : RealtimeEvent() {

    override fun getEvents(): Array<String> = arrayOf(EVENT)

    override fun parseAndProcess(eventName: String, json: String) {
        val data = deserializeInto(json, CohostMessageStreamData::class.java) ?: return
        AppUtil.runOnUiThread { onFrame(data) }
    }

    companion object {
        const val EVENT = "cohost-message-stream"
    }
}
