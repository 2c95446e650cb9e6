/*
 * Draws one course table-of-contents entry, either as a grid card or as a list row, depending on
 * model.isGridView. The public composable works out the corner shape from roundedBorders and the
 * background colour, then passes both to one of two private layouts. Both layouts share
 * statusIcon, which picks an icon style from grid/list mode and the completed, current, locked and
 * quiz states. They also share getTitleStyle, which picks the title colour and typography. A tap
 * on the item calls onItemClick, and the expand icon calls onExpandClick when it is set.
 */
package com.syrino.android.features.course.compose.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.syrino.android.R
import com.syrino.android.app.models.images.ImageResourceId
import com.syrino.android.app.models.images.UrlImage
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTextStyle
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.app.theme.StaticColors
import com.syrino.android.data.constants.AspectRatio
import com.syrino.android.data.constants.ImageScale
import com.syrino.android.extensions.get
import com.syrino.android.features.course.compose.models.TableOfContentsItemModel
import com.syrino.android.features.course.compose.styles.BaseGridStatusIconStyle
import com.syrino.android.features.course.compose.styles.BaseListStatusIconStyle
import com.syrino.android.features.course.compose.styles.BaseStatusIconStyle
import com.syrino.android.features.course.compose.styles.GridCompletedStatusIconStyle
import com.syrino.android.features.course.compose.styles.GridLockedStatusIconStyle
import com.syrino.android.features.course.compose.styles.ListCompletedStatusIconStyle
import com.syrino.android.features.course.compose.styles.ListLockedStatusIconStyle
import com.syrino.android.features.course.compose.styles.QuizStatusIconStyle
import com.syrino.android.features.course.constants.TableOfContentItemRoundedBorders
import com.syrino.android.features.course.constants.TableOfContentItemType
import com.syrino.android.ui.compose.components.icon.IconComponent
import com.syrino.android.ui.compose.components.icon.IconModel
import com.syrino.android.ui.compose.components.image.ImageComponent
import com.syrino.android.ui.compose.components.image.ImageModel
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/**
 * Fixed height of the list-row thumbnail; its width comes from the HD aspect ratio applied in the
 * list layout.
 */
private val listThumbnailHeight = 48.dp
/**
 * Lower bound on the height of the grid title row and the list content box, so a short title with
 * no thumbnail still gives a row at least this tall.
 */
private val minRowHeight = 44.dp

@Composable
fun TableOfContentsItemComponent(
  model: TableOfContentsItemModel,
  modifier : Modifier = Modifier
) {
  // TOP keeps only the top corners rounded and BOTTOM only the bottom ones. BOTH rounds all four
  // corners, and any other value gives square corners, so items in a run can join up edge to edge.
  val shape = when (model.roundedBorders) {
    TableOfContentItemRoundedBorders.TOP ->
      MNTheme.shapes.small.copy(
        bottomEnd = CornerSize(0.dp),
        bottomStart = CornerSize(0.dp)
      )

    TableOfContentItemRoundedBorders.BOTTOM ->
      MNTheme.shapes.small.copy(
        topStart = CornerSize(0.dp),
        topEnd = CornerSize(0.dp)
      )

    TableOfContentItemRoundedBorders.BOTH -> MNTheme.shapes.small

    else -> RoundedCornerShape(0.dp)
  }
  // A current item always gets the selected fill, whatever cardBackgroundColor the model carries.
  val cardBackgroundColor = if (model.isCurrent) MNTheme.colors.fillSelected else model.cardBackgroundColor

  // Only the grid layout receives this placeholder; the list layout builds its own one from the
  // same drawable.
  val emptyAvatarImage =
    ImageResourceId(R.drawable.greyed_default_avatar, contentDescription = MNString.EMPTY)

  // Both branches put the same test tag on the root, so tests find an item whichever layout it
  // uses.
  if (model.isGridView)
    gridViewItemLayout(
      model = model,
      shape = shape,
      placeholderImage = emptyAvatarImage,
      modifier = modifier.testTag("Table of Contents Item"),
      cardBackgroundColor = cardBackgroundColor
    )
  else
    listViewItemLayout(
      model = model,
      shape = shape,
      modifier = modifier.testTag("Table of Contents Item"),
      cardBackgroundColor = cardBackgroundColor
    )
}

@Composable
private fun gridViewItemLayout(
  model: TableOfContentsItemModel,
  shape: Shape,
  placeholderImage: ImageResourceId,
  modifier : Modifier,
  cardBackgroundColor: Color
) {
  // Background is drawn with the shape, then clip comes before clickable so the press indication
  // stays inside the rounded corners.
  val rootModifier = modifier
    .fillMaxWidth()
    .background(cardBackgroundColor, shape)
    .clip(shape = shape)
    .clickable(onClick = model.onItemClick)
  // A current item is inset by spacing100 around its thumbnail and on both sides of its title row,
  // so the selected fill shows as a frame; other items get 0.dp and fill the card.
  val currentItemInset = if (model.isCurrent) MNTheme.spaces.spacing100 else 0.dp

  Column(
    modifier = rootModifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // With no thumbnail the whole image block is skipped and the card starts with the title row.
    if (model.thumbnail != null) {
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .padding(currentItemInset)
          .testTag("Table of Contents Item Thumbnail"),
        contentAlignment = Alignment.TopStart
      ) {
        // The inner box ties the height to the width through the HD ratio and clips the image to
        // its own small rounded shape, apart from the card's shape.
        Box(
          modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(AspectRatio.HD.ratio)
            .clip(MNTheme.shapes.small),
          contentAlignment = Alignment.TopStart
        ) {
          ImageComponent(
            ImageModel(
              image = UrlImage(
                url = model.thumbnail.get(),
                scale = ImageScale.CROP,
                placeholderImage = placeholderImage,
                contentDescription = MNString.EMPTY
              )
            )
          )

          // Full-size gradient from transparent to black at 25% alpha, darkening the image toward
          // the bottom where the play icon is placed.
          Box(
            modifier = Modifier
              .align(Alignment.BottomCenter)
              .fillMaxSize()
              .background(
                Brush.verticalGradient(
                  listOf(
                    Color.Transparent,
                    StaticColors.black.copy(0.25f),
                  )
                )
              )
          )

          // Declared after the gradient, so the icon draws on top of it.
          if (model.showPlayIcon)
            IconComponent(
              model = IconModel(
                resId = R.drawable.video_16,
                tint = MNTheme.colors.iconOnImage,
                contentDescription = MNString.EMPTY
              ),
              modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(MNTheme.spaces.spacing150)
                .size(32.dp)
            )

          // Drawn last, so the 40% white wash for completed items covers the image, gradient and
          // play icon alike.
          if (model.isCompleted) {
            Box(
              modifier = Modifier
                .matchParentSize()
                .background(StaticColors.white.copy(alpha = 0.4f))
            )
          }

        }
      }
    }
    // IntrinsicSize.Min gives the row a definite height from its tallest child, which lets the
    // divider's fillMaxHeight match the row instead of stretching; heightIn still enforces
    // minRowHeight.
    Row(
      modifier = Modifier
        .height(IntrinsicSize.Min)
        .heightIn(min = minRowHeight)
        .fillMaxWidth()
        .padding(horizontal = currentItemInset),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.Start
    ) {
      // Passes isGrid = true so statusIcon picks from the grid styles.
      if (model.statusIcon != null) {
        statusIcon(model, isGrid = true)
        Spacer(Modifier.width(MNTheme.spaces.spacing100))
      }

      val (fontColor, textStyle) = getTitleStyle(model)

      // weight(1f) makes the title take the width left over, which pushes the divider and expand
      // icon to the end; grid titles are capped at two lines.
      TextComponent(
        model = TextModel(
          text = model.title,
          textColor = fontColor,
          maxLines = 2,
          overflow = TextOverflow.Ellipsis
        ),
        style = textStyle,
        modifier = Modifier
          .weight(1f)
          .padding(vertical = MNTheme.spaces.spacing150)
          .testTag("Table of Contents Item Title")
      )
      if (model.showExpandIcon) {
        Spacer(Modifier.width(MNTheme.spaces.spacing100))
        // The chevron turns to 90 degrees when expanded and back to 0 when collapsed, animating
        // each time isExpanded changes.
        val animateRotation by animateFloatAsState(
          if (model.isExpanded) 90f else 0f
        )
        Divider(
          modifier = Modifier
            .fillMaxHeight()
            .width(1.dp),
          color = MNTheme.colors.border
        )
        // This clickable sits inside the card's clickable and handles taps on the icon itself, so
        // they reach onExpandClick instead of onItemClick. remember(model) keeps the same lambda
        // until the model changes, and a null onExpandClick makes the tap do nothing.
        IconComponent(
          model = IconModel(
            resId = R.drawable.chevron_right,
            tint = MNTheme.colors.iconPrimary,
            contentDescription = if (model.isExpanded) MNString.fromStringRes(R.string.collapse_section) else MNString.fromStringRes(R.string.expand_section)
          ),
          modifier = Modifier
            .clickable(
              onClick = remember(model) {
                { model.onExpandClick?.invoke() }
              },
            )
            .rotate(animateRotation)
            .padding(MNTheme.spaces.spacing050)
            .size(16.dp)
            .testTag("Table of Contents Item Expand Icon")
        )
      }
    }
  }
}

@Composable
private fun listViewItemLayout(
  model: TableOfContentsItemModel,
  shape: Shape,
  modifier : Modifier,
  cardBackgroundColor: Color
) {
  // Same modifier order as the grid root: clip before clickable keeps the press indication inside
  // the shape.
  val rootModifier = modifier
    .fillMaxWidth()
    .background(cardBackgroundColor, shape)
    .clip(shape = shape)
    .clickable(onClick = model.onItemClick)
  // The outer Box exists so the bottom fade overlay can use matchParentSize over the padded
  // content.
  Box(
    modifier = rootModifier,
  ) {
    // Padding of spacing100 on every side, and rows never shorter than minRowHeight.
    Box(
      modifier = Modifier
        .padding(MNTheme.spaces.spacing100)
        .heightIn(min = minRowHeight)
        .fillMaxWidth(),
      contentAlignment = Alignment.CenterStart
    ) {
      Row(
        modifier = Modifier
          .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
      ) {
        // The thumbnail leads the row at listThumbnailHeight, and its width follows from the HD
        // ratio.
        if (model.thumbnail != null) {
          Box(
            modifier = Modifier
              .height(listThumbnailHeight)
              .aspectRatio(AspectRatio.HD.ratio)
              .clip(RoundedCornerShape(MNTheme.spaces.spacing050))
              .testTag("Table of Contents Item Thumbnail"),
            contentAlignment = Alignment.TopStart
          ) {

            ImageComponent(
              ImageModel(
                image = UrlImage(
                  url = model.thumbnail.get(),
                  scale = ImageScale.CROP,
                  aspectRatio = AspectRatio.HD,
                  placeholderImage = ImageResourceId(
                    R.drawable.greyed_default_avatar,
                    contentDescription = MNString.EMPTY
                  ),
                  contentDescription = MNString.EMPTY
                )
              ),
              modifier = Modifier.fillMaxSize()
            )

            // Completed list thumbnails use the whiteAlpha60 wash rather than the grid's 40%
            // white.
            if (model.isCompleted) {
              Box(
                modifier = Modifier
                  .matchParentSize()
                  .background(StaticColors.whiteAlpha60),
              )
            }
          }
          Spacer(Modifier.width(MNTheme.spaces.spacing100))
        }
        // In list mode the expand arrow comes before the status icon and title. It rests at -90
        // degrees when collapsed and 0 when expanded, animating between the two.
        if (model.showExpandIcon) {
          val angle by animateFloatAsState(
            if (model.isExpanded) 0f else -90f
          )
          // Unlike the grid chevron, this icon has an empty content description. rotate is applied
          // after size, so only the 16.dp glyph turns.
          IconComponent(
            model = IconModel(
              resId = R.drawable.arrow_tip_down,
              tint = MNTheme.colors.iconPrimary,
              contentDescription = MNString.EMPTY
            ),
            modifier = Modifier
              .clickable(
                onClick = remember(model) { { model.onExpandClick?.invoke() } },
              )
              .padding(MNTheme.spaces.spacing050)
              .size(16.dp)
              .rotate(angle)
              .testTag("Table of Contents Item Expand Icon")
          )
          Spacer(Modifier.width(MNTheme.spaces.spacing100))
        }
        // isGrid defaults to false here, so the list status styles apply.
        if (model.statusIcon != null) {
          statusIcon(model)
          Spacer(Modifier.width(MNTheme.spaces.spacing100))
        }
        val (fontColor, textStyle) = getTitleStyle(model)

        // List titles take their line limit from model.textMaxLines instead of the grid's fixed
        // two lines.
        TextComponent(
          model = TextModel(
            text = model.title,
            textColor = fontColor,
            maxLines = model.textMaxLines,
            overflow = TextOverflow.Ellipsis
          ),
          style = textStyle,
          modifier = Modifier
            .weight(1f)
            .testTag("Table of Contents Item Title")
        )

        // The preview label has no click handler of its own, so a tap on it reaches the card's
        // onItemClick.
        if (model.previewButtonText != null) {
          Spacer(Modifier.width(MNTheme.spaces.spacing100))
          Box(
            modifier = Modifier
              .background(MNTheme.colors.fillButtonTheme, MNTheme.shapes.small)
              .padding(
                horizontal = MNTheme.spaces.spacing100,
                vertical = MNTheme.spaces.spacing050
              ),
            contentAlignment = Alignment.TopStart
          ) {
            TextComponent(
              model = TextModel(
                text = model.previewButtonText,
                textColor = MNTheme.colors.textOnButtonTheme
              ),
              style = MNTheme.typography.labelSmallBold
            )
          }
          // The wider trailing space (spacing150) keeps the label off the card's end edge.
          Spacer(Modifier.width(MNTheme.spaces.spacing150))
        }
      }
    }

    // The overlay is declared after the content, so it draws on top, fading the content from clear
    // at the top to the card colour at the bottom. It uses the resolved cardBackgroundColor, so it
    // blends with the selected fill too.
    if (!model.isGridView && model.showBottomFadeOut) {
      Box(
        modifier = Modifier
          .matchParentSize()
          .background(
            Brush.verticalGradient(
              listOf(
                Color.Transparent,
                cardBackgroundColor,
              )
            )
          ),
      )
    }
  }
}

@Composable
private fun statusIcon(
  model: TableOfContentsItemModel,
  isGrid: Boolean = false
) {
  // Order of precedence is completed or current, then locked, then quiz, then default. For
  // example, an item that is both locked and current gets the completed style. Grid and list modes
  // share the same quiz style.
  val iconStyle: BaseStatusIconStyle =
    if (isGrid) {
      if (model.isCompleted || model.isCurrent) {
        GridCompletedStatusIconStyle()
      } else if (model.isLocked) {
        GridLockedStatusIconStyle()
      } else if (model.itemType == TableOfContentItemType.QUIZ) {
        QuizStatusIconStyle()
      } else {
        BaseGridStatusIconStyle()
      }
    } else {
      if (model.isCompleted || model.isCurrent) {
        ListCompletedStatusIconStyle()
      } else if (model.isLocked) {
        ListLockedStatusIconStyle()
      } else if (model.itemType == TableOfContentItemType.QUIZ) {
        QuizStatusIconStyle()
      } else {
        BaseListStatusIconStyle()
      }
    }

  // Returns before drawing when there is no icon; the style above is still worked out first.
  val icon = model.statusIcon ?: return

  // size comes before padding, so outerSize is the full box and the padding eats into it, leaving
  // room for the icon.
  Box(
    modifier = Modifier
      .size(iconStyle.outerSize())
      .background(
        color = iconStyle.backgroundColor(),
        shape = MNTheme.shapes.small
      )
      .padding(iconStyle.padding()),
    contentAlignment = Alignment.Center
  ) {
    IconComponent(
      model = IconModel(
        resId = icon,
        tint = iconStyle.tintColor(),
        contentDescription = MNString.EMPTY
      ),
      modifier = Modifier.size(iconStyle.iconSize())
    )
  }
}

@Composable
private fun getTitleStyle(model: TableOfContentsItemModel): Pair<Color, MNTextStyle> {
  // The grid check comes first, so in grid view the locked and completed states never change the
  // title. Overview and section items get headingSmall, and every other type gets labelMediumBold.
  return when {
    model.isGridView ->
      if (model.itemType == TableOfContentItemType.OVERVIEW || model.itemType == TableOfContentItemType.SECTION)
        Pair(MNTheme.colors.textPrimary, MNTheme.typography.headingSmall)
      else Pair(MNTheme.colors.textPrimary, MNTheme.typography.labelMediumBold)

    // In a list, locked wins over item type, so a locked overview or section gets the plain body
    // style instead of a heading.
    model.isLocked -> Pair(MNTheme.colors.textPrimary, MNTheme.typography.body)
    model.itemType == TableOfContentItemType.OVERVIEW ->
      Pair(MNTheme.colors.textPrimary, MNTheme.typography.headingSmall)

    // Completed sections keep the heading size but drop to the secondary text colour.
    model.itemType == TableOfContentItemType.SECTION ->
      if (model.isCompleted) {
        Pair(MNTheme.colors.textSecondary, MNTheme.typography.headingSmall)
      } else {
        Pair(MNTheme.colors.textPrimary, MNTheme.typography.headingSmall)
      }

    // Completed is checked before current, so a completed current lesson is shown in tertiary
    // colour with body style, not bodyBold.
    model.itemType == TableOfContentItemType.LESSON || model.itemType == TableOfContentItemType.QUIZ -> {
      when {
        model.isCompleted -> Pair(
          MNTheme.colors.textTertiary,
          MNTheme.typography.body
        )

        model.isCurrent -> Pair(
          MNTheme.colors.textPrimary,
          MNTheme.typography.bodyBold
        )

        else -> Pair(MNTheme.colors.textPrimary, MNTheme.typography.body)
      }
    }

    else -> Pair(MNTheme.colors.textPrimary, MNTheme.typography.body)
  }
}
