package com.syrino.android.features.flexspaces.presenters.network.pusher.events

import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.realtime.RealtimeEvent
import com.syrino.android.data.json.deserializeInto
import com.syrino.android.features.flexspaces.data.pusher.UserJoinedSpaceEventData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The realtime events of [space]: a member joining it loads the space again, in [coroutineScope]. */
class FlexSpacePusherEventListener(
    val coroutineScope: CoroutineScope,
    private val space: FlexSpace,
) : RealtimeEvent() {

    override fun getEvents() = arrayOf(USER_JOINED)

    override fun parseAndProcess(eventName: String, json: String) {
        // A payload that fails to parse is ignored.
        val data = deserializeInto(json, UserJoinedSpaceEventData::class.java) ?: return
        coroutineScope.launch { handleUserJoinedSpace(data) }
    }

    /** A member joined: the space (its members) loads again. */
    suspend fun handleUserJoinedSpace(data: UserJoinedSpaceEventData) {
        if (data.spaceId == space.id) space.refresh(null, { }, { })
    }
}

private const val USER_JOINED = "user_joined"
