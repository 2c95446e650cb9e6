package com.syrino.android.features.live.context

import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment

/** The broadcast screen of a live space: the app shows it as `LiveBroadcastFragment`, over the space it runs in. */
class LiveBroadcastActivity private constructor() {

    companion object {
        fun start(liveSpace: LiveSpace) = LiveBroadcastFragment.create(FlexSpace.get(liveSpace.spaceId)).show()

        /** The broadcast of [liveSpace], run in [owningSpace] when that is a space of the network. */
        fun start(liveSpace: LiveSpace, owningSpace: OwnableSpace) =
            if (owningSpace is FlexSpace) LiveBroadcastFragment.create(owningSpace).show() else start(liveSpace)
    }
}
