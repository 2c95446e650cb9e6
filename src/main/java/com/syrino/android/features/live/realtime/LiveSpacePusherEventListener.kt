package com.syrino.android.features.live.realtime

import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.realtime.RealtimeEvent
import com.syrino.android.app.realtime.RealtimeSession
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.deserializeInto
import com.syrino.android.features.live.data.LiveAttendeeData
import com.syrino.android.features.live.events.UpdateAttendees
import com.syrino.android.features.live.events.UpdateCohosts
import com.syrino.android.features.live.models.LiveAttendeeAvatar

/**
 * Keeps a live space's participant list in step with its channel ("private-live-space-<id>"):
 * someone joining is added, someone leaving removed, a role change moves the participant; then the
 * participant lists are told to show the change (cohosts for a role change, attendees otherwise).
 */
class LiveSpacePusherEventListener private constructor(private val liveSpace: LiveSpace) : RealtimeEvent() {

    override fun getEvents() = arrayOf(PARTICIPANT_JOINED, PARTICIPANT_LEFT, PARTICIPANT_ROLE_CHANGED)

    override fun parseAndProcess(eventName: String, json: String) {
        // A payload that fails to parse is ignored.
        val data = deserializeInto(json, LiveAttendeeData::class.java) ?: return
        val presence = liveSpace.participantPresence
        val event: Any = when (eventName) {
            PARTICIPANT_JOINED -> UpdateAttendees.also { presence.add(LiveAttendeeAvatar.create(data)) }
            PARTICIPANT_LEFT -> UpdateAttendees.also { presence.remove(data.id) }
            else -> UpdateCohosts.also { presence.replaceWithRole(data.id, data.broadcastRole) }
        }
        MBApplication.eventBus.send(event, MBApplication.scope)
    }

    companion object {
        private const val PARTICIPANT_JOINED = "participant_joined"
        private const val PARTICIPANT_LEFT = "participant_left"
        private const val PARTICIPANT_ROLE_CHANGED = "participant_role_changed"

        private val listening = HashMap<Long, LiveSpacePusherEventListener>()

        /** [liveSpace] hears its channel from now on, in place of an earlier copy of the same space. */
        @JvmStatic
        fun listen(liveSpace: LiveSpace) {
            val channel = "private-live-space-${liveSpace.id}"
            listening.remove(liveSpace.id)?.let { RealtimeSession.unregisterPrivateEventListener(channel, it) }
            val listener = LiveSpacePusherEventListener(liveSpace)
            listening[liveSpace.id] = listener
            RealtimeSession.registerPrivateEventListener(channel, listener)
        }
    }
}
