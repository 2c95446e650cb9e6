package com.syrino.android.features.course.playback

/**
 * What the course player is doing: the lesson it holds ([playback], null when none) and the lesson
 * whose media is still being looked up ([resolvingPostId]).
 */
data class CoursePlaybackSnapshot(
    val playback: LessonPlayback? = null,
    val resolvingPostId: Long? = null,
) {
    /** The lesson [postId] of the course of [spaceId] loaded in the player, at [positionMs] of [durationMs]. */
    data class LessonPlayback(
        val postId: Long,
        val spaceId: Long,
        val isLoading: Boolean = false,
        val isPlaying: Boolean = false,
        val positionMs: Long = 0L,
        val durationMs: Long = 0L,
    )
}
