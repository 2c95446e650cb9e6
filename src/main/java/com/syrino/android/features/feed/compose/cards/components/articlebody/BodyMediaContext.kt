package com.syrino.android.features.feed.compose.cards.components.articlebody

import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.data.models.User

/**
 * What the videos of an article's body belong to: the post [postId] in space [spaceId], titled
 * [title]; [canDownloadVideo] when the user may download them, [bodyVideoCompletion] when watching
 * one completes the lesson.
 */
data class BodyMediaContext(
    val postId: Long,
    val spaceId: Long,
    val title: String,
    val canDownloadVideo: Boolean,
    val bodyVideoCompletion: Boolean,
)

/** The hosts and moderators of space [spaceId] and the post's author [authorId] may download its body videos. */
fun canDownloadBodyVideoByRole(spaceId: Long, authorId: Long): Boolean =
    FlexSpace.get(spaceId).isHostOrModerator || authorId == User.current().id
