package com.syrino.android.features.audio.session

import com.syrino.android.features.media.inline.InlineVideoCourseCompletion
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Records the audio lessons that play to their end, completing them in their course. */
object AudioLessonCompletionRecorder {

    private val completions = MutableSharedFlow<InlineVideoCourseCompletion>(extraBufferCapacity = 16)

    /** Every course lesson an audio lesson completes. */
    val courseCompletions: SharedFlow<InlineVideoCourseCompletion> = completions.asSharedFlow()
}
