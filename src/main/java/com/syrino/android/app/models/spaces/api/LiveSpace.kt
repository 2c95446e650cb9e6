package com.syrino.android.app.models.spaces.api

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.models.people.LiveSpacePresence
import com.syrino.android.features.live.data.LiveAttendeeData
import com.syrino.android.presenters.utils.SubscriptionHandler
import java.io.Serializable

/** A live audio/video space of a network: its creator, and the participants of its broadcast. */
interface LiveSpace : Space, Serializable {

    val creatorId: Long

    /** The space of the network the live space runs in. */
    val spaceId: Long

    /** Someone watches the broadcast who could be invited to speak. */
    val hasViewers: Boolean

    /** The stage has room for another speaker to be invited. */
    val hasRemainingInvites: Boolean

    /** The participants, speakers first, as the participants screen shows them. */
    val participantPresence: LiveSpacePresence

    /** Tells the views bound to this space that its property [fieldId] (a BR id) changed. */
    fun notifyPropertyChanged(fieldId: Int)

    /** One page of participants (speakers first) whose names hold [term]. */
    fun getMembers(
        handler: SubscriptionHandler?,
        page: Int,
        perPage: Int,
        term: String,
        onSuccess: MNConsumer<MutableList<LiveAttendeeData>>,
        onError: MNConsumer<CommandError>,
    )
}
