/*
 * Renders a fixed-height, flat, bordered card for a NextLessonModel, with a square cropped image
 * on the left and a column on the right holding an optional lock badge above a two-line title. Tap
 * handling comes from the model's onNavigate and is attached only while isLocked is false. Sizes
 * come from the two private constants and a few inline dp values. Colours, icons and text styles
 * are read from MNTheme.
 */
package com.syrino.android.features.feed.compose.cards.components.coursework

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.syrino.android.app.compose.components.Image
import com.syrino.android.app.compose.components.MNImage
import com.syrino.android.app.compose.components.MNText
import com.syrino.android.app.theme.MNTheme

/**
 * Used for the card height and for both sides of the image box, so the image area is always a 96
 * by 96 dp square.
 */
private val cardHeight = 96.dp
/**
 * Corner radius of the card's rounded shape.
 */
private val cornerRadius = 8.dp

/**
 * Card showing the next lesson:
 * - Left column: image preview
 * - Right column: lock status with unlock date, and the lesson title
 *
 * Unless the lesson is locked, the entire card is clickable and calls `onNavigate` when tapped.
 *
 * @param model Data describing the next lesson.
 * @param modifier Optional modifier to adjust layout or styling.
 */
@Composable
fun NextLessonCard(
    model: NextLessonModel,
    modifier: Modifier = Modifier,
) {
    // Chaining an empty Modifier adds nothing, so a locked card has no click handling at all. When
    // it is unlocked, the clickable spans the whole card surface.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(cardHeight)
            .then(if (model.isLocked) Modifier else Modifier.clickable(onClick = model.onNavigate)),
        shape = RoundedCornerShape(cornerRadius),
        backgroundColor = MNTheme.colors.surface,
        border = BorderStroke(1.dp, MNTheme.colors.border),
        elevation = 0.dp,
    ) {
        Row(modifier = Modifier.fillMaxSize()) {
            // Left: image container
            Box(
                Modifier
                    .background(MNTheme.colors.surface)
                    .height(cardHeight)
                    .width(cardHeight),
            ) {
                // A null imageUrl is passed on as an empty string. The lock icon, padded by 20 dp,
                // is supplied as MNImage's placeholder content.
                MNImage(
                    contentData = model.imageUrl.orEmpty(),
                    contentScale = ContentScale.Crop,
                    placeholder = {
                        Image(
                            image = MNTheme.icons.iconLocked,
                            modifier = Modifier.padding(20.dp),
                        )
                    },
                )
            }

            // Fixed 16 dp gap between the image square and the text column.
            Spacer(Modifier.width(16.dp))

            // Right: text content
            Column(
                modifier = Modifier.padding(top = 16.dp, end = 12.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.SpaceEvenly,
            ) {
                // The badge appears when the lesson is locked or has non-empty unlock text. For
                // example, isLocked false with an unlock text still shows the icon and that text,
                // while isLocked true with a null date shows the icon beside empty text.
                val hasBadge = model.isLocked || !model.unlockDate.isNullOrEmpty()

                if (hasBadge) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            image = MNTheme.icons.iconLocked,
                            contentDescription = null,
                            modifier = Modifier.size(12.dp),
                        )

                        Spacer(Modifier.width(10.dp))

                        MNText(
                            text = model.unlockDate.orEmpty(),
                            textStyle = MNTheme.typography.bold,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            color = MNTheme.colors.textAlt,
                        )
                    }
                } else {
                    // Reserves 12 dp, the same as the badge icon's size, where the badge row would
                    // be. This keeps the title near the same vertical position with or without a
                    // badge.
                    Spacer(Modifier.height(12.dp))
                }

                Spacer(Modifier.height(4.dp))

                // The title is capped at two lines with an ellipsis, so long titles stay inside
                // the fixed card height.
                MNText(
                    text = model.title,
                    textStyle = MNTheme.typography.primaryBody,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}
