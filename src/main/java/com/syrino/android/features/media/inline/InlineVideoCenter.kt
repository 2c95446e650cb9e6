package com.syrino.android.features.media.inline

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** The videos that play inline in screens; reports the course lessons they complete. */
object InlineVideoCenter {

    private val completions = MutableSharedFlow<InlineVideoCourseCompletion>(extraBufferCapacity = 16)

    /** Every course lesson an inline video completes. */
    val courseCompletions: SharedFlow<InlineVideoCourseCompletion> = completions.asSharedFlow()

}
