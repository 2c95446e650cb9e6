package com.syrino.android.features.live.context

import com.syrino.android.app.models.spaces.LiveSpaceImpl
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment

/** The broadcast screen of a live space: the app shows it as `LiveBroadcastFragment`, over the space it runs in. */
class LiveBroadcastActivity private constructor() {

    companion object {
        fun start(liveSpace: LiveSpaceImpl) {
            LiveBroadcastFragment.create(FlexSpace.get(liveSpace.spaceId)).show()
        }
    }
}
