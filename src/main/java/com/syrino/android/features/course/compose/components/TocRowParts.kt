/*
 * Builds the parts of a table-of-contents row: a progress pill, a preview chip, the title column
 * with an optional status line, and two modifiers for card shape and highlight. The title column
 * gets a model and decides whether the status line appears. The status line then picks one icon
 * and, for the current non-section item, adds the progress pill. The card modifier rounds only the
 * corners that a given border value marks as outer, so stacked rows read as one card. The border
 * drawer and edge padding are chosen from that same value.
 */
package com.syrino.android.features.course.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTextStyle
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.app.theme.StaticColors
import com.syrino.android.features.course.compose.models.TocRowModel
import com.syrino.android.features.course.constants.TableOfContentItemRoundedBorders
import com.syrino.android.features.course.constants.TableOfContentItemType
import com.syrino.android.ui.compose.components.icon.IconComponent
import com.syrino.android.ui.compose.components.icon.IconModel
import com.syrino.android.ui.compose.components.spacer.HorizontalSpacer050
import com.syrino.android.ui.compose.components.spacer.HorizontalSpacer150
import com.syrino.android.ui.compose.components.spacer.VerticalSpacer050
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

const val TOC_LOCKED_ROW_ALPHA = 0.5f

private val borderWidth = 1.dp

val TOC_LIST_LEADING_ELEMENT_SIZE = 40.dp

val TOC_LIST_LEADING_ICON_SIZE = 20.dp

private val STATUS_ICON_SIZE = 16.dp

private val PROGRESS_BAR_WIDTH = 64.dp

private val PROGRESS_BAR_HEIGHT = 8.dp

/**
 * Draws a fixed 64 by 8 dp track with a fill whose width fraction is the progress. The value is
 * clamped to 0..1, so 1.4 fills the track and -0.2 draws no fill, which keeps the fraction inside
 * the range fillMaxWidth expects.
 */
@Composable
fun TocLessonProgressBar(progress: Float) {
    Box(
        modifier = Modifier
            .width(PROGRESS_BAR_WIDTH)
            .height(PROGRESS_BAR_HEIGHT)
            .clip(RoundedCornerShape(MNTheme.radii.circle))
            .background(StaticColors.whiteAlpha50)
            .testTag("Table of Contents Item Progress Bar")
    ) {
        // The fill has no shape of its own; its rounded end comes from the parent's clip.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(progress.coerceIn(0f, 1f))
                .background(MNTheme.progressTrackColor)
        )
    }
}

/**
 * The background is drawn with the shape before padding is applied, so the padding insets the text
 * inside the coloured chip.
 */
@Composable
fun TocPreviewChip(text: MNString) {
    Box(
        modifier = Modifier
            .background(
                MNTheme.colors.fillButtonTheme,
                MNTheme.shapes.small
            )
            .padding(
                horizontal = MNTheme.spaces.spacing100,
                vertical = MNTheme.spaces.spacing050
            )
    ) {
        TextComponent(
            model = TextModel(
                text = text,
                textColor = MNTheme.colors.textOnButtonTheme,
            ),
            style = MNTheme.typography.labelSmallBold
        )
    }
}

/**
 * By default, container items and the current item get the bold style and other rows get the
 * regular one; callers may pass another style.
 */
@Composable
fun TocRowTexts(
    model: TocRowModel,
    modifier: Modifier = Modifier,
    style: MNTextStyle = when {
        model.itemType.isContainer -> MNTheme.typography.labelLargeBold
        model.showsCurrentTreatment -> MNTheme.typography.labelLargeBold
        else -> MNTheme.typography.labelLarge
    }
) {
    Column(modifier = modifier) {
        TextComponent(
            model = TextModel(
                text = model.title,
                textColor = MNTheme.titleColor,
                minLines = 1,
                overflow = TextOverflow.Ellipsis
            ),
            style = style,
            modifier = Modifier.testTag("Table of Contents Item Title")
        )

        // The second line appears when there is a supplement or any status flag is set. A locked
        // row with no supplement still gets a line, showing the lock icon next to empty text.
        if (model.supplement != null
            || model.isLocked
            || model.isCompleted
            || model.showsCurrentTreatment
        ) {
            VerticalSpacer050()

            SupplementLine(
                model = model,
                supplement = model.supplement
            )
        }
    }
}

@Composable
private fun SupplementLine(
    model: TocRowModel,
    supplement: MNString?
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Precedence is locked, then completed, then current. A row that is both locked and
        // completed shows only the lock.
        val iconInfo = if (model.isLocked) {
            R.drawable.lock to MNTheme.colors.iconMuted
        } else if (model.isCompleted) {
            R.drawable.check_enclosed_circle_filled to MNTheme.colors.fillButtonTheme
        } else if (model.showsCurrentTreatment) {
            R.drawable.circle_dashed to MNTheme.colors.theme
        } else null

        // When there is a supplement but no flag, no icon or spacer is drawn, so the text starts
        // flush.
        if (iconInfo != null) {
            val (iconRes, iconColor) = iconInfo
            IconComponent(
                model = IconModel(
                    iconRes,
                    iconColor,
                    MNString.EMPTY,
                    null
                ),
                modifier = Modifier.size(STATUS_ICON_SIZE)
            )

            HorizontalSpacer050()
        }

        // Weight 1 lets the text take the remaining width and ellipsize, while the progress pill
        // keeps its fixed width at the end.
        TextComponent(
            model = TextModel(
                text = supplement ?: MNString.EMPTY,
                textColor = MNTheme.bodyColor,
                minLines = 1,
                overflow = TextOverflow.Ellipsis
            ),
            style = MNTheme.typography.labelMedium,
            modifier = Modifier.weight(1f)
        )

        // A current SECTION gets the dashed icon but no progress pill.
        if (model.showsCurrentTreatment && model.itemType != TableOfContentItemType.SECTION) {
            HorizontalSpacer150()

            Box(
                modifier = Modifier.align(Alignment.Bottom),
            ) {
                TocLessonProgressBar(progress = model.lessonProgress)
            }
        }
    }
}

/**
 * For TOP, the top corners use the xxLarge radius and the bottom corners are square, so the next
 * slice continues the card. For BOTTOM it is the reverse. BOTH is fully rounded, and NONE is a
 * square middle slice.
 */
@Composable
fun Modifier.tocCardSlice(
    itemBorders: TableOfContentItemRoundedBorders
): Modifier {
    val base = RoundedCornerShape(MNTheme.radii.xxLarge)
    val flatStartRadius = 0.dp
    val flatEndRadius = 0.dp

    val cardShape: RoundedCornerShape = when (itemBorders) {
        TableOfContentItemRoundedBorders.TOP ->
            RoundedCornerShape(
                topStart = base.topStart,
                topEnd = base.topEnd,
                bottomStart = CornerSize(flatStartRadius),
                bottomEnd = CornerSize(flatEndRadius)
            )

        TableOfContentItemRoundedBorders.BOTTOM ->
            RoundedCornerShape(
                topStart = CornerSize(flatStartRadius),
                topEnd = CornerSize(flatEndRadius),
                bottomStart = base.bottomStart,
                bottomEnd = base.bottomEnd
            )

        TableOfContentItemRoundedBorders.BOTH -> base
        TableOfContentItemRoundedBorders.NONE -> RoundedCornerShape(0.dp)
    }

    // BOTH sets both flags, so a single-row card gets the spacing100 padding at its top and its
    // bottom.
    val isTop = itemBorders == TableOfContentItemRoundedBorders.TOP || itemBorders == TableOfContentItemRoundedBorders.BOTH
    val isBottom = itemBorders == TableOfContentItemRoundedBorders.BOTTOM || itemBorders == TableOfContentItemRoundedBorders.BOTH

    // The background and clip use the same shape, and the border is drawn behind the content
    // inside that clip. Padding comes last, so the surface and border cover the padded area as
    // well.
    return this
        .background(MNTheme.colors.surface, cardShape)
        .clip(cardShape)
        .drawBehind(
            TocCardBorderDrawer(borderWidth, MNTheme.radii.xxLarge, itemBorders, MNTheme.colors.border)
        )
        .padding(
            top = if (isTop) MNTheme.spaces.spacing100 else 0.dp,
            bottom = if (isBottom) MNTheme.spaces.spacing100 else 0.dp
        )
}

/**
 * The row is always clipped to the xLarge radius. A row that is not current gets a transparent
 * fill, and a current row gets the theme button colour at 30% alpha.
 */
@Composable
fun Modifier.tocCurrentHighlight(isCurrent: Boolean): Modifier {
    val color = if (isCurrent) MNTheme.colors.fillButtonTheme.copy(alpha = 0.3f) else Color.Transparent
    return this
        .clip(RoundedCornerShape(MNTheme.radii.xLarge))
        .background(color)
}
