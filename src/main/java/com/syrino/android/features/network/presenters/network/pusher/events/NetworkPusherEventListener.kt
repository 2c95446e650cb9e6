/*
 * Watches one realtime event for a single network and refreshes that network when a matching
 * update arrives. Updates whose payload fails to parse, or whose spaceId differs from network.id,
 * are ignored.
 */
package com.syrino.android.features.network.presenters.network.pusher.events

import com.syrino.android.app.events.Event
import com.syrino.android.app.messages.Message
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.realtime.RealtimeEvent
import com.syrino.android.app.realtime.data.SpaceUpdatedData
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.deserializeInto

import kotlinx.coroutines.CoroutineScope

class NetworkPusherEventListener(
    private val eventBus: Message.Bus<Event>,
    private val scope: CoroutineScope,
    private val network: Network
) : RealtimeEvent() {

    /**
     * The listener subscribes only to this event, so the when in parseAndProcess has just one
     * branch.
     */
    override fun getEvents() = arrayOf(SPACE_UPDATED)

    override fun parseAndProcess(eventName: String, json: String) {
        when (eventName) {
            SPACE_UPDATED -> {
                val data = deserializeInto(json, SpaceUpdatedData::class.java)
                // A null result means the payload did not parse. The id check keeps updates for
                // other spaces from causing a refresh.
                if (data != null && data.spaceId == network.id) {
                    // Both callbacks are empty, so the outcome of the refresh is ignored here.
                    network.refresh(
                        MBApplication.mainActivity,
                        { },
                        { }
                    )
                }
            }
        }
    }
}

/**
 * This is the raw event name the realtime channel matches against.
 */
private const val SPACE_UPDATED = "updated"
