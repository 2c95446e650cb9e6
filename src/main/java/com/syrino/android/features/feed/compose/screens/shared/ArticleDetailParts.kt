// posts: the first commit names this file's class FeedCardItemKt (ArticleHeroImageRenderer calls it)
@file:JvmName("FeedCardItemKt")

package com.syrino.android.features.feed.compose.screens.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.images.UrlImage
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.constants.AspectRatio
import com.syrino.android.data.constants.ImageScale
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.feed.compose.cards.components.articlebody.BodyMediaContext
import com.syrino.android.ui.compose.components.attribution.AttributionModel
import com.syrino.android.ui.compose.components.attribution.SpaceInfo
import com.syrino.android.ui.compose.components.image.ImageComponent
import com.syrino.android.ui.compose.components.image.ImageModel
import com.syrino.android.ui.compose.components.image.VideoPlayGlyph
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel
import java.net.URI

/** The gap between the feed's cards, in dp. */
@JvmField
val cardSpacing: Float = 8f

/** The video attached to [item], full width with a play glyph; a tap plays it. Nothing without one. */
@Composable
fun ArticleHeaderMedia(
    item: FeedCardUiItem,
    actions: FeedCardActions,
    @Suppress("UNUSED_PARAMETER") showSponsoredLabel: Boolean = true,
) {
    // Without a media URL nothing is drawn; the URL captured here is what a tap hands to
    // onVideoClick.
    val url = item.mediaUrl ?: return
    Box(Modifier.fillMaxWidth().clickable { actions.onVideoClick(url) }, contentAlignment = Alignment.Center) {
        // The artwork is shown when there is one, else a 200 dp block in the fill colour, so the
        // play glyph always has a surface under it.
        item.mediaArtworkUrl?.let { artwork ->
            ImageComponent(ImageModel(UrlImage(artwork, ImageScale.CROP, AspectRatio.HD, contentDescription = MNString.EMPTY)), Modifier.fillMaxWidth())
        } ?: Box(Modifier.fillMaxWidth().height(200.dp).background(MNTheme.colors.fill))
        // The glyph is drawn after the image so it sits on top, centred by the Box's alignment.
        VideoPlayGlyph()
    }
}

/** The article's hero image at 16:9, with a play glyph when it opens a video; a tap calls [onClick]. */
@Composable
fun ArticleHeroImage(
    url: String?,
    hasVideo: Boolean,
    onClick: () -> Unit,
    @Suppress("UNUSED_PARAMETER") showSponsoredLabel: Boolean = true,
) {
    // A null or blank URL draws nothing, even when hasVideo is true.
    if (url.isNullOrBlank()) return
    Box(Modifier.fillMaxWidth().clickable(onClick = onClick), contentAlignment = Alignment.Center) {
        // The image is cropped to the HD aspect ratio across the full width.
        ImageComponent(ImageModel(UrlImage(url, ImageScale.CROP, AspectRatio.HD, contentDescription = MNString.EMPTY)), Modifier.fillMaxWidth())
        // The play glyph shows only when the image opens a video; the tap calls onClick either
        // way.
        if (hasVideo) VideoPlayGlyph()
    }
}

/** The article's title above who wrote it. */
@Composable
fun ArticleHeader(
    title: String,
    item: FeedCardUiItem,
    actions: FeedCardActions,
    modifier: Modifier = Modifier,
) {
    Column(modifier.padding(vertical = MNTheme.spaces.spacing200)) {
        TextComponent(TextModel(title.toMNString(), textColor = MNTheme.colors.textPrimary), MNTheme.typography.headingMedium)
        // listOfNotNull drops a missing author or space name, so with the author alone no dot
        // shows, and with both it reads "author · space".
        val attribution = buildAttributionModel(item, actions)
        TextComponent(
            TextModel(listOfNotNull(attribution.name, attribution.space?.name).joinToString(" · ").toMNString(), textColor = MNTheme.colors.textSecondary),
            MNTheme.typography.body,
        )
    }
}

/**
 * The article's HTML body; its links take [bodyLinkColor] and a tap hands the link, resolved
 * against [shareLink], to [clickHandler]. [mediaContext] is what the body's videos belong to.
 */
@Composable
fun ArticleBody(
    bodyHtml: String,
    bodyLinkColor: MNColor?,
    shareLink: String?,
    clickHandler: (String) -> Unit,
    @Suppress("UNUSED_PARAMETER") mediaContext: BodyMediaContext,
    modifier: Modifier = Modifier,
) {
    // A null bodyLinkColor falls back to the theme colour.
    val linkColor = bodyLinkColor?.let { Color(it.get(LocalContext.current)) } ?: MNTheme.colors.theme
    // Only URL annotations reach clickHandler. A relative href is resolved against shareLink, so
    // "page2" against a share link whose path is /course/intro gives /course/page2 on the same
    // host. When shareLink is null or resolving throws, the href is passed as written.
    val text = AnnotatedString.fromHtml(
        bodyHtml,
        linkStyles = TextLinkStyles(SpanStyle(color = linkColor)),
        linkInteractionListener = { link ->
            val url = (link as? LinkAnnotation.Url)?.url ?: return@fromHtml
            clickHandler(shareLink?.let { runCatching { URI(it).resolve(url).toString() }.getOrNull() } ?: url)
        },
    )
    // The body takes the primary text colour and the body style; links keep the colour set above.
    Text(text, modifier, color = MNTheme.colors.textPrimary, style = MNTheme.typography.body.style)
}

/** A divider, then the post's reactions when it has some. */
@Composable
fun CardFooter(
    item: FeedCardUiItem,
    @Suppress("UNUSED_PARAMETER") actions: FeedCardActions,
    modifier: Modifier = Modifier,
) {
    // The divider always shows, even when there are no reactions.
    Column(modifier.fillMaxWidth().padding(vertical = MNTheme.spaces.spacing150)) {
        Divider(color = MNTheme.colors.border)
        // A zero or negative count shows no reaction line.
        if (item.reactionCount > 0) {
            // The count both chooses the plural form and fills the template.
            TextComponent(
                TextModel(MNString.fromPluralStringRes(com.syrino.android.R.plurals.reaction_count_template, item.reactionCount, item.reactionCount), textColor = MNTheme.colors.textSecondary),
                MNTheme.typography.body,
                Modifier.padding(top = MNTheme.spaces.spacing150),
            )
        }
    }
}

/** Who [item] is by and the space it is in. */
fun buildAttributionModel(item: FeedCardUiItem, @Suppress("UNUSED_PARAMETER") actions: FeedCardActions): AttributionModel =
    AttributionModel(item.userName, item.userAvatarUrl, SpaceInfo(item.spaceName))
