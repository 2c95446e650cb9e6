package com.syrino.android.features.feed.compose.screens.shared

import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.features.feed.compose.cards.components.coursework.CourseworkModel

/** What a feed card holds, by the kind of post. */
sealed interface FeedCardContent {

    /**
     * An article: hero image ([hasHeaderVideo] when it opens a video), title and HTML body, whose
     * links take [bodyLinkColor]; [bodyVideoCompletion] when watching the body's video completes it.
     */
    data class Article(
        val heroImageUrl: String?,
        val title: String,
        val rawBodyHtml: String = "",
        val bodyLinkColor: MNColor? = null,
        val shareLink: String? = null,
        val hasHeaderVideo: Boolean = false,
        val bodyVideoCompletion: Boolean = false,
    ) : FeedCardContent

    /** A lesson of a course: its [article] and the coursework the user does on it. */
    data class CourseArticle(
        val article: Article,
        val coursework: CourseworkModel,
    ) : FeedCardContent
}
