/*
 * Builds a course article's detail view by emitting its pieces one after another with no container
 * of its own, so the caller's layout stacks them in the order written. Header media and the hero
 * image span the full width, while the header, body, coursework and footer share one horizontal
 * margin. Every user action is forwarded to the shared actions object, with the card item passed
 * along where the handler needs it.
 */
package com.syrino.android.features.feed.compose.cards.components.coursework

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.feed.compose.cards.components.articlebody.BodyMediaContext
import com.syrino.android.features.feed.compose.cards.components.articlebody.canDownloadBodyVideoByRole
import com.syrino.android.features.feed.compose.screens.shared.ArticleBody
import com.syrino.android.features.feed.compose.screens.shared.ArticleHeaderMedia
import com.syrino.android.features.feed.compose.screens.shared.ArticleHeroImage
import com.syrino.android.features.feed.compose.screens.shared.ArticleHeader
import com.syrino.android.features.feed.compose.screens.shared.CardFooter
import com.syrino.android.features.feed.compose.screens.shared.FeedCardActions
import com.syrino.android.features.feed.compose.screens.shared.FeedCardContent
import com.syrino.android.features.feed.compose.screens.shared.FeedCardUiItem
import com.syrino.android.ui.compose.components.spacer.VerticalSpacer150

/**
 * Course Article detail layout — header media, hero image, title, body, completion, footer.
 */
@Composable
fun CourseArticleDetailLayout(
    item: FeedCardUiItem,
    article: FeedCardContent.CourseArticle,
    actions: FeedCardActions
) {
    // Read once from the theme and reused by all four padded sections so their edges line up.
    val hMargin = MNTheme.spaces.mobileHorizontalMargin

    // Full-bleed: header media, hero image
    ArticleHeaderMedia(item, actions)
    // The click passes the whole item rather than the image URL, so the handler knows which card
    // was tapped.
    ArticleHeroImage(article.article.heroImageUrl, article.article.hasHeaderVideo, onClick = { actions.onHeroImageClick(item) })

    // Padded content
    ArticleHeader(
        title = article.article.title,
        item = item,
        actions = actions,
        modifier = Modifier.padding(horizontal = hMargin)
    )

    // Video download permission is worked out here from the space and author IDs, not taken from
    // the article.
    ArticleBody(
        bodyHtml = article.article.rawBodyHtml,
        bodyLinkColor = article.article.bodyLinkColor,
        shareLink = article.article.shareLink,
        clickHandler = { url -> actions.onLinkClick(url) },
        mediaContext = BodyMediaContext(
            postId = item.postId,
            spaceId = item.spaceId,
            title = article.article.title,
            canDownloadVideo = canDownloadBodyVideoByRole(item.spaceId, item.authorId),
            bodyVideoCompletion = article.article.bodyVideoCompletion
        ),
        modifier = Modifier.padding(horizontal = hMargin)
    )

    VerticalSpacer150()

    // Lesson clicks go to the mark-complete action, and the course ID comes from item.id rather
    // than postId.
    CourseworkSection(
        model = article.coursework,
        courseId = item.id,
        onLessonClick = actions.onMarkComplete,
        onQuizAction = actions.onQuizAction,
        modifier = Modifier.padding(horizontal = hMargin)
    )

    // Comes last, so the footer sits below the coursework section.
    CardFooter(
        item = item,
        actions = actions,
        modifier = Modifier.padding(horizontal = hMargin)
    )
}
