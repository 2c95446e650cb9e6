package com.syrino.android.features.live.models

import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.data.models.User
import java.io.Serializable

/** The running broadcast [uuid] of [liveSpace], held in the space [parentSpace]. */
class LiveBroadcast(val uuid: String, var liveSpace: LiveSpace, val parentSpace: OwnableSpace) : Serializable {

    /** The signed-in user started this live space. */
    val isCreator: Boolean
        get() = liveSpace.creatorId == User.current().id
}
