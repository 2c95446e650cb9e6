/*
 * Renders a full-width feed section made of an optional header row and a horizontally scrolling
 * row of small post cards, each handed to SmallPostCardItemDispatcher along with the shared
 * actions. The surface background is painted, then a bottom border line is drawn over it, and only
 * after that is the vertical padding applied. The header shows only when the title is non-blank.
 * Its see-more button also needs a non-blank label.
 */
package com.syrino.android.features.feed.compose.cards.smallpostcards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.toMNString
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimpleTertiaryButtonStyle
import com.syrino.android.ui.compose.components.spacer.VerticalSpacer250
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/**
 * Also used as the LazyRow content padding, so the first card lines up with the header title at
 * 20dp.
 */
private val HeaderHorizontalPadding = 20.dp
private val ItemSpacing = 20.dp
private val CardVerticalPadding = 24.dp
private val BorderWidth = 1.dp

@Composable
fun SmallPostCards(
    model: SmallPostCardsModel,
    actions: SmallPostCardsActions,
    modifier: Modifier = Modifier
) {
    // Read here during composition because the drawBehind lambda runs in draw scope, where
    // composable theme lookups are not available.
    val borderColor = MNTheme.colors.border
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = MNTheme.colors.surface)
            .drawBehind {
                // drawBehind comes before padding in the chain, so size covers the padded area and
                // the line sits on the column's outer bottom edge; the stroke is centred on y =
                // size.height, so half of it falls outside the bounds.
                drawLine(
                    color = borderColor,
                    start = Offset(0f, size.height),
                    end = Offset(size.width, size.height),
                    strokeWidth = BorderWidth.toPx()
                )
            }
            .padding(vertical = CardVerticalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null or blank title drops the whole header, including the spacer below it, so a
        // see-more label alone never appears.
        model.headerTitle?.takeIf { it.isNotBlank() }?.let { headerTitle ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = HeaderHorizontalPadding),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextComponent(
                    model = TextModel(
                        text = headerTitle.toMNString(),
                        textColor = MNTheme.textColor,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    ),
                    style = MNTheme.typography.headingSmall
                )
                // The weighted spacer takes the leftover width, pushing the see-more button to the
                // row's end.
                Spacer(modifier = Modifier.weight(1f))
                model.headerSeeMoreLabel?.takeIf { it.isNotBlank() }?.let { seeMoreLabel ->
                    SimpleButtonComponent(
                        model = SimpleButtonModel(
                            text = seeMoreLabel,
                            onClick = { actions.onHeaderSeeMoreTapped(model) }
                        ),
                        style = SimpleTertiaryButtonStyle(size = SimpleButtonSize.Small)
                    )
                }
            }
            VerticalSpacer250()
        }

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = HeaderHorizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(ItemSpacing)
        ) {
            // Keys must be unique within model.items because Compose rejects duplicate keys in
            // lazy lists; contentType lets item compositions be reused only among items with the
            // same viewType.
            items(
                items = model.items,
                key = { it.key },
                contentType = { it.viewType }
            ) { item ->
                SmallPostCardItemDispatcher(
                    item = item,
                    actions = actions
                )
            }
        }
    }
}
