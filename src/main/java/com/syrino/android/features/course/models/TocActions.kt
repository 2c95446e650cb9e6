package com.syrino.android.features.course.models

import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.CourseContentTinyData

/** What the redesigned table of contents does outside itself. */
interface TocActions {
    /** Opens [item] of the course of [space]. */
    fun openItem(space: FlexSpace, item: CourseContentTinyData)

    /** Pauses or plays on the loaded lesson [postId]. */
    fun togglePlayPause(postId: Long)

    /** Starts playing lesson [postId]; runs [openInstead] when it can't play here. */
    fun playLesson(space: FlexSpace, postId: Long, openInstead: () -> Unit)

    /** Loads the course of [space] again. */
    fun refreshCourse(space: FlexSpace, onReady: () -> Unit, onError: (CommandError) -> Unit)
}
