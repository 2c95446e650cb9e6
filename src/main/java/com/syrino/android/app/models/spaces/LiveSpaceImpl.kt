package com.syrino.android.app.models.spaces

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.models.people.LiveSpacePresence
import com.syrino.android.features.live.data.LiveAttendeeData
import com.syrino.android.features.live.data.LiveSpaceData
import com.syrino.android.features.live.realtime.LiveSpacePusherEventListener
import com.syrino.android.presenters.utils.SubscriptionHandler

/** A live space as the server sent it. */
class LiveSpaceImpl(data: LiveSpaceData) : LiveSpace {

    override val id: Long = data.id

    override val name: String = data.name

    override val creatorId: Long = data.creator.id

    /** The space the live space runs in. */
    val spaceId: Long = data.spaceId

    @Transient
    private var presence: LiveSpacePresence? = null

    override val participantPresence: LiveSpacePresence
        get() = presence ?: LiveSpacePresence.createForSpace(this).also {
            presence = it
            // The list follows who joins, leaves and changes role from now on.
            LiveSpacePusherEventListener.listen(this)
        }

    override fun getMembers(
        handler: SubscriptionHandler?,
        page: Int,
        perPage: Int,
        term: String,
        onSuccess: MNConsumer<MutableList<LiveAttendeeData>>,
        onError: MNConsumer<CommandError>,
    ) {
        NetworkPresenter.getLiveSpaceMembers(handler, id, page, perPage, term, { onSuccess.accept(it.toMutableList()) }, onError)
    }
}
