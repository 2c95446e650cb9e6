package com.syrino.android.features.media.inline

/** A lesson's media played to the end, completing it in the course of space [courseId]. */
data class InlineVideoCourseCompletion(val courseId: Long, val postId: Long)
