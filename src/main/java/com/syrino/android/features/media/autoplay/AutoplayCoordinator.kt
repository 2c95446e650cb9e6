package com.syrino.android.features.media.autoplay

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The queue controls of the media playing now; null while nothing plays from a queue. */
object AutoplayCoordinator {
    private val mutableControls = MutableStateFlow<QueueControls?>(null)

    val controls: StateFlow<QueueControls?> = mutableControls.asStateFlow()
}
