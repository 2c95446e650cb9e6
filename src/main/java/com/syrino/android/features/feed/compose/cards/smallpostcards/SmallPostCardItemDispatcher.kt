/*
 * Draws one card of a small-post row: the dispatcher matches the item's sealed kind to a
 * composable, and a post becomes a fixed-width, rounded, bordered card with its title over its
 * author's name.
 */
package com.syrino.android.features.feed.compose.cards.smallpostcards

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.toMNString
import com.syrino.android.ui.compose.components.spacer.VerticalSpacer050
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/**
 * Every post card takes this width whatever its text, so a long title wraps rather than widening
 * the card.
 */
private val CardWidth = 200.dp
/**
 * One shape serves the clip and the border, so the fill and the outline round at the same corners.
 */
private val CardShape = RoundedCornerShape(12.dp)

/** Draws one small post card by its kind. */
@Composable
fun SmallPostCardItemDispatcher(
    item: SmallPostCardItem,
    actions: SmallPostCardsActions,
    modifier: Modifier = Modifier,
) {
    // A new SmallPostCardItem kind needs its own branch here to be drawn.
    when (item) {
        is SmallPostCardItem.Post -> SmallPostCardPost(item, modifier)
    }
}

@Composable
private fun SmallPostCardPost(item: SmallPostCardItem.Post, modifier: Modifier) {
    // The clip comes before the background so the fill stays inside the rounded corners, and the
    // padding comes last so it sits inside the border.
    Column(
        modifier
            .width(CardWidth)
            .clip(CardShape)
            .background(MNTheme.colors.background)
            .border(1.dp, MNTheme.colors.border, CardShape)
            .padding(MNTheme.spaces.spacing150)
    ) {
        // The title takes at most two lines and ends in an ellipsis beyond them.
        TextComponent(
            model = TextModel(text = item.title.toMNString(), maxLines = 2, overflow = TextOverflow.Ellipsis),
            style = MNTheme.typography.labelLargeBold,
        )
        VerticalSpacer050()
        // The author's name takes one line in the secondary text colour.
        TextComponent(
            model = TextModel(text = item.authorName.toMNString(), textColor = MNTheme.colors.textSecondary, maxLines = 1),
            style = MNTheme.typography.labelMedium,
        )
    }
}
