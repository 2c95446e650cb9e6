/*
 * Draws a post preview as a row: a fixed-size tile on the left, then a column with the title and,
 * when present, one line of the post's text. The tile's colour comes from the component's Style,
 * the image, play mark, title and text from the PostPreviewCardModel. Content reads the model and
 * style each time it composes. determineStyleForCourse turns a space and post id pair into one of
 * the styles.
 */
package com.syrino.android.features.detail.components

import androidx.annotation.ColorRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.get
import com.syrino.android.ui.components.todo.base.ComposeViewComponent
import com.syrino.android.ui.compose.components.spacer.HorizontalSpacer150
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel
import kotlin.math.abs

/**
 * A post's preview card as a legacy view component: the thumbnail (or a plain tile in the style's
 * colour) with a play mark for playable posts, the title and a line of the post's text.
 */
class PostPreviewCardComponent(model: PostPreviewCardModel) : ComposeViewComponent<PostPreviewCardModel, PostPreviewCardComponent>(model) {

    /** The colour of the tile shown where a post has no image. */
    enum class Style(@ColorRes val tileColor: Int) {
        /**
         * There are three entries, so determineStyleForCourse takes the sum of the ids modulo 3.
         */
        COURSE_BLUE(R.color.course_preview_blue),
        COURSE_GREEN(R.color.course_preview_green),
        COURSE_ORANGE(R.color.course_preview_orange),
    }

    /**
     * COURSE_BLUE until setStyle is called; Content reads this field each time it composes.
     */
    private var style = Style.COURSE_BLUE

    /**
     * Returns this, so it can be chained after the constructor.
     */
    fun setStyle(style: Style): PostPreviewCardComponent {
        this.style = style
        return this
    }

    @Composable
    override fun Content() {
        // The tile and the spacer have fixed widths; the text column takes the rest.
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The tile is 96 by 54 dp with 6 dp corners, and the style's colour is painted first,
            // so it shows wherever no image covers it.
            Box(Modifier.size(96.dp, 54.dp).clip(RoundedCornerShape(6.dp)).background(colorResource(style.tileColor))) {
                // Without an image only the coloured tile shows. With one, the image fills the
                // tile and is cropped to it.
                model.image?.let { AsyncImage(it.get(), null, Modifier.matchParentSize(), contentScale = ContentScale.Crop) }
                // Box draws its children in order, so the 24 dp play mark sits centred on top of
                // any image.
                if (model.hasPlayButton) {
                    Image(painterResource(R.drawable.play_filled), null, Modifier.align(Alignment.Center).size(24.dp))
                }
            }
            // Spacing between the tile and the text.
            HorizontalSpacer150()
            // weight(1f) gives the column all the width the tile and spacer leave.
            Column(Modifier.weight(1f)) {
                // The title wraps to at most two lines.
                TextComponent(TextModel(MNString.fromString(model.title), maxLines = 2), MNTheme.typography.labelLargeBold)
                // A blank text line is left out, so the title stands alone in the column.
                if (model.content.isNotBlank()) {
                    TextComponent(
                        TextModel(MNString.fromString(model.content), textColor = MNTheme.colors.textSecondary, maxLines = 1),
                        MNTheme.typography.body,
                    )
                }
            }
        }
    }

    /**
     * For example, spaceId 7 and postId 5 give 12 % 3 = 0, which is COURSE_BLUE. With a negative
     * sum such as -4, the remainder is -1, and abs makes it 1, COURSE_GREEN. The remainder always
     * lies between -2 and 2, so the index stays valid even if the sum wraps.
     */
    companion object {
        /** The same tile colour for a post of a course wherever it shows; neighbouring posts differ. */
        @JvmStatic
        fun determineStyleForCourse(spaceId: Long, postId: Long): Style =
            Style.entries[abs((spaceId + postId) % Style.entries.size).toInt()]
    }
}
