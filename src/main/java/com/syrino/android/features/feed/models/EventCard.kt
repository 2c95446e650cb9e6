package com.syrino.android.features.feed.models

import com.syrino.android.data.json.MemberData
import com.syrino.android.features.events.data.EventData

/** The card of an event's post: the post [id] by [attributedUser] and its [event]. */
class EventCard(id: Long, attributedUser: MemberData, val event: EventData) :
    PostCard(id, attributedUser, event.spaceId, postType = "event") {

    /** Which occurrence of a recurring event the card shows. */
    val instanceIndex: Int
        get() = event.instanceIndex
}
