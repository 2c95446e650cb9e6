package com.syrino.android.app.models.spaces.api

import com.syrino.android.app.network.SpaceData
import java.io.Serializable

/** A space of a network. Only the members the settings screens use so far. */
class FlexSpace(
    val id: Long,
    val name: String,
    /** What the network calls this space. */
    val siloName: String,
    val memberCount: Int,
    /** The space has plans that members pay for. */
    val isAccessGated: Boolean,
    /** Whether the user gets this space's notifications. */
    var receiveNotifications: Boolean,
) : Serializable {

    constructor(data: SpaceData) :
        this(data.id, data.name, data.siloName, data.memberCount, data.accessGated, data.receiveNotifications)
}
