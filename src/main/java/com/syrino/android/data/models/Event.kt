package com.syrino.android.data.models

import com.syrino.android.data.json.EventData

/** An event shown by the app, over the data the server sent. */
class Event(val data: EventData) {
    val title: String
        get() = data.title

    val startTime: String
        get() = data.startTime
    val startsAt: String
        get() = data.startsAt

    val location: String
        get() = data.location
}
