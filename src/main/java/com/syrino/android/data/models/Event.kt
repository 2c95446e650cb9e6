package com.syrino.android.data.models

import com.syrino.android.data.json.EventData

/** An event of the network, made from the server's [EventData]. */
class Event(val data: EventData) {
    val title: String
        get() = data.title

    val startsAt: String
        get() = data.startsAt

    val location: String
        get() = data.location
}
