package com.syrino.android.features.live.events

import com.syrino.android.features.live.models.LiveBroadcast

/** [broadcast] changed: the screens showing it show it again. */
class UpdateLiveBroadcast(val broadcast: LiveBroadcast)
