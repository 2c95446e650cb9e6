/*
 * Renders a course table of contents from a TableOfContentsScreenModel, either as a list or as a
 * single-column grid, and supports pull-to-refresh. TableOfContentsScreen first filters the flat
 * allItems list down to the items whose parent section is expanded, and it gives those items their
 * expand state and click callbacks. It then passes that visible list to one of two lazy layouts,
 * chosen by the first item's isGridView flag. Both layouts put an optional course progress card
 * first. For each visible item they ask calculateItemDecorations which corners to round, so an
 * expanded section and its children read as one card. The list layout also uses the top-gap
 * decision to separate groups, with findParentSection helping to make it.
 */
package com.syrino.android.features.course.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.course.compose.components.CourseProgressCard
import com.syrino.android.features.course.compose.components.TableOfContentsItemComponent
import com.syrino.android.features.course.compose.models.CourseProgressModel
import com.syrino.android.features.course.compose.models.TableOfContentsItemModel
import com.syrino.android.features.course.compose.models.TableOfContentsScreenModel
import com.syrino.android.features.course.constants.TableOfContentItemRoundedBorders
import com.syrino.android.features.course.constants.TableOfContentItemType
import unnamed.ItemDecorations

@Composable
fun TableOfContentsScreen(
  model: TableOfContentsScreenModel,
  modifier: Modifier = Modifier,
) {
  val spacing = MNTheme.spaces.spacing050
  // The layout mode comes from the first item only, and an empty list falls back to the list
  // layout. Grid mode paints the theme background behind the screen, while list mode stays
  // transparent.
  val isGridView = model.allItems.firstOrNull()?.isGridView ?: false
  val background = if (isGridView) MNTheme.colors.background else Color.Transparent
  val allItems = model.allItems
  val expandedSectionIds = model.expandedSectionIds
  val onItemClicked = model.onItemClicked
  val onExpandItemClicked = model.onExpandItemClicked
  // This is recomputed only when the items, the expanded set or either callback changes. Each kept
  // item is a copy whose isExpanded comes from expandedSectionIds, not from the incoming item.
  // Example with the sample items and expandedSectionIds = {2}: ids 1, 2, 3, 4, 5, 7, 9 and 10 are
  // kept. Id 6 is dropped because its section 5 is collapsed, and 8 is dropped because no section
  // lists it as a child.
  val visibleItems = remember(allItems, expandedSectionIds, onItemClicked, onExpandItemClicked) {
    allItems.mapNotNull { item ->
      val visible =
        if (item.indentLevel == 0) {
          true
        } else {
          // The parent is the last section anywhere in allItems that has a smaller indent and
          // lists this id in childItemIds. Only that one parent is checked, and a nested item with
          // no such section is hidden.
          val parent =
            allItems.lastOrNull { candidate ->
              candidate.itemType == TableOfContentItemType.SECTION &&
                candidate.indentLevel < item.indentLevel &&
                candidate.childItemIds.contains(item.id)
            }
          parent != null && expandedSectionIds.contains(parent.id)
        }
      if (visible) {
        // Only sections that show an expand icon get an expand callback, and every other item gets
        // null there. Every kept item gets a click callback that reports its own id.
        item.copy(
          isExpanded = expandedSectionIds.contains(item.id),
          onExpandClick =
            if (item.itemType == TableOfContentItemType.SECTION && item.showExpandIcon) {
              { onExpandItemClicked(item.id) }
            } else {
              null
            },
          onItemClick = { onItemClicked(item.id) },
        )
      } else {
        null
      }
    }
  }
  // isLoading drives the refresh indicator, and the background modifier wraps whichever layout is
  // chosen.
  PullToRefreshLayout(
    refreshing = model.isLoading,
    onRefresh = model.onRefresh,
    modifier = modifier.background(background),
  ) {
    if (isGridView) {
      TableOfContentsGridView(
        model = model,
        visibleItems = visibleItems,
        spacing = spacing,
        background = background,
      )
    } else {
      TableOfContentsListView(
        model = model,
        visibleItems = visibleItems,
        topPadding = spacing,
        background = background,
      )
    }
  }
}

/**
 * Wraps the content in a Box that reacts to the pull gesture through the Material pull-refresh
 * state. The indicator is drawn after the content, so it sits on top of it, pinned to the top
 * centre.
 */
@Suppress("DEPRECATION")
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun PullToRefreshLayout(
  refreshing: Boolean,
  onRefresh: () -> Unit,
  modifier: Modifier,
  content: @Composable BoxScope.() -> Unit,
) {
  // The state is remembered with the current refreshing flag and callback. A completed pull
  // therefore calls onRefresh, and the spinner stays visible while refreshing is true.
  val state = rememberPullRefreshState(refreshing, onRefresh)
  Box(
    modifier = modifier
      .pullRefresh(state)
      .testTag("Table of Contents Pull to Refresh"),
    contentAlignment = Alignment.TopStart,
  ) {
    content()
    PullRefreshIndicator(
      refreshing = refreshing,
      state = state,
      modifier = Modifier.align(Alignment.TopCenter),
      backgroundColor = MNTheme.colors.surface,
      contentColor = MNTheme.colors.primary,
    )
  }
}

/**
 * Lays the visible items out in a one-column grid with horizontal insets and equal gaps between
 * rows. Unlike the list layout, it gives rows no keys and no placement animation. It uses only the
 * corner decision from calculateItemDecorations and paints cards in the screen background colour.
 */
@Composable
private fun TableOfContentsGridView(
  model: TableOfContentsScreenModel,
  visibleItems: List<TableOfContentsItemModel>,
  spacing: Dp,
  background: Color,
) {
  LazyVerticalGrid(
    columns = GridCells.Fixed(1),
    state = rememberLazyGridState(),
    modifier = Modifier
      .fillMaxSize()
      .background(background)
      .testTag("Table of Contents List"),
    contentPadding = PaddingValues(horizontal = MNTheme.spaces.spacing200),
    verticalArrangement = Arrangement.spacedBy(spacing),
    horizontalArrangement = Arrangement.spacedBy(spacing),
  ) {
    // The progress card is not part of visibleItems, so the indices below still start at 0 for the
    // first entry. hasProgress tells the decoration logic that a card sits above that entry.
    model.courseProgressModel?.let { progress ->
      item(key = "course_progress_card") { CourseProgressCard(progress, model.onCourseProgressClicked) }
    }
    itemsIndexed(
      items = visibleItems,
    ) { index, item ->
      val decorations = calculateItemDecorations(
        model = item,
        index = index,
        visibleItems = visibleItems,
        allItems = model.allItems,
        hasProgress = model.courseProgressModel != null,
      )
      TableOfContentsItemComponent(
        model = item.copy(
          roundedBorders = decorations.roundedBorders,
          cardBackgroundColor = background,
        ),
      )
    }
  }
}

/**
 * Each row is keyed by item id, so ids must be unique among visible items, because lazy lists
 * reject duplicate keys. The keys also let animateItem move rows smoothly when a section expands
 * or collapses.
 */
@Composable
private fun TableOfContentsListView(
  model: TableOfContentsScreenModel,
  visibleItems: List<TableOfContentsItemModel>,
  topPadding: Dp,
  background: Color,
) {
  LazyColumn(
    state = rememberLazyListState(),
    modifier = Modifier
      .fillMaxSize()
      .background(background)
      .testTag("Table of Contents List"),
    contentPadding = PaddingValues(MNTheme.spaces.spacing050),
  ) {
    model.courseProgressModel?.let { progress ->
      item(key = "course_progress_card") { CourseProgressCard(progress, model.onCourseProgressClicked) }
    }
    itemsIndexed(
      items = visibleItems,
      key = { _, item -> item.id },
    ) { index, item ->
      val decorations =
        calculateItemDecorations(
          model = item,
          index = index,
          visibleItems = visibleItems,
          allItems = model.allItems,
          hasProgress = model.courseProgressModel != null,
        )
      val itemModifier = Modifier.animateItem()
      // Cards use the fill colour. A top gap of spacing050 is added only where
      // calculateItemDecorations marks the start of a new card.
      TableOfContentsItemComponent(
        model = item.copy(
          roundedBorders = decorations.roundedBorders,
          cardBackgroundColor = MNTheme.colors.fill,
        ),
        modifier =
          if (decorations.showTopPadding) {
            itemModifier
              .padding(top = topPadding)
          } else {
            itemModifier
          },
      )
    }
  }
}

/**
 * Decides how one visible item is drawn relative to its neighbours in visibleItems: which corners
 * are rounded and whether a gap goes above it. index is the position in visibleItems and does not
 * count the progress card.
 */
private fun calculateItemDecorations(
  model: TableOfContentsItemModel,
  index: Int,
  visibleItems: List<TableOfContentsItemModel>,
  allItems: List<TableOfContentsItemModel>,
  hasProgress: Boolean,
): ItemDecorations {
  val prevItem = visibleItems.getOrNull(index - 1)
  val nextItem = visibleItems.getOrNull(index + 1)

  // A section is rounded on both ends unless it is expanded and the next visible item is deeper;
  // in that case it opens a group with TOP. Deeper items then get NONE while the next item is at
  // least as deep, and BOTTOM at the end of the group. Example with section 2 expanded: 1 BOTH, 2
  // TOP, 3 NONE, 4 BOTTOM, 5 BOTH, 7 BOTH, 9 BOTH, 10 BOTH.
  val roundedBorders =
    when {
      model.itemType == TableOfContentItemType.SECTION &&
        (!model.isExpanded || nextItem == null || nextItem.indentLevel <= model.indentLevel) ->
        TableOfContentItemRoundedBorders.BOTH
      model.itemType == TableOfContentItemType.SECTION && model.isExpanded -> TableOfContentItemRoundedBorders.TOP
      model.indentLevel == 0 -> TableOfContentItemRoundedBorders.BOTH
      nextItem != null && nextItem.indentLevel >= model.indentLevel -> TableOfContentItemRoundedBorders.NONE
      else -> TableOfContentItemRoundedBorders.BOTTOM
    }

  // The first entry gets a gap only when the progress card sits above it. In the example above,
  // this gives gaps above 2, 5, 7, 9 and 10, and none above 1, 3 and 4.
  val showTopPadding =
    if (index == 0 && hasProgress) {
      true
    } else if (index == 0) {
      false
    } else {
      // Later entries get a gap only when they start a card (TOP or BOTH). NONE and BOTTOM rows
      // therefore stay attached to the row above them.
      when (roundedBorders) {
        TableOfContentItemRoundedBorders.TOP, TableOfContentItemRoundedBorders.BOTH -> {
          // Check if this item should have top padding based on previous item
          val prevItemInAllItems = prevItem?.let { prev -> allItems.find { it.id == prev.id } }

          when {
            // index is above 0 here, so prevItem is normally present, and this branch lets the
            // later branches use prevItem without a null check. The next two cases apply only to
            // nested items that start a card, such as a nested section. Such an item stays
            // attached if it sits right under its expanded parent, or if it follows a sibling at
            // the same depth under the same parent. If neither item has a parent section, both
            // lookups return null and the ids compare equal.
            prevItem == null -> true
            // If previous item is expanded and contains current item as child, no padding
            model.indentLevel > 0 &&
              prevItem.itemType == TableOfContentItemType.SECTION &&
              prevItem.isExpanded &&
              prevItemInAllItems != null &&
              prevItemInAllItems.childItemIds.contains(model.id) -> false
            // If this item has same indent level as previous and they're in the same section, no padding
            model.indentLevel > 0 &&
              prevItem.indentLevel == model.indentLevel &&
              findParentSection(model, allItems)?.id == findParentSection(prevItem, allItems)?.id -> false
            else -> true
          }
        }
        else -> false
      }
    }

  return ItemDecorations(
    roundedBorders = roundedBorders,
    showTopPadding = showTopPadding,
  )
}

/**
 * Returns null for top-level items. Otherwise it finds the item by id in allItems and scans
 * backwards for the nearest earlier section with a smaller indent that lists the item as a child.
 * If the id is not in allItems, indexOfFirst gives -1, the loop does not run and the result is
 * null.
 */
private fun findParentSection(
  item: TableOfContentsItemModel,
  allItems: List<TableOfContentsItemModel>,
): TableOfContentsItemModel? {
  if (item.indentLevel == 0) return null

  // Find the closest section that contains this item
  val itemIndex = allItems.indexOfFirst { it.id == item.id }
  for (i in itemIndex - 1 downTo 0) {
    val candidate = allItems[i]
    if (candidate.itemType == TableOfContentItemType.SECTION &&
      candidate.indentLevel < item.indentLevel &&
      candidate.childItemIds.contains(item.id)
    ) {
      return candidate
    }
  }
  return null
}

/**
 * Builds ten fixed entries. They cover an expanded section with two lessons, a locked collapsed
 * section with one lesson, top-level overview, quiz and lesson rows, an indented lesson that no
 * section lists, and a section with no children. TableOfContentsScreen replaces their own
 * isExpanded values and callbacks. Every entry carries the given isGridView, which decides the
 * layout.
 */
internal fun createSampleItems(isGridView: Boolean) =
  listOf(
    // Overview
    TableOfContentsItemModel(
      id = 1,
      title = MNString.fromString("Course Overview"),
      itemType = TableOfContentItemType.OVERVIEW,
      statusIcon = R.drawable.check_circle_fill_16,
      isCurrent = false,
      isCompleted = true,
      isLocked = false,
      isGridView = isGridView,
      indentLevel = 0,
      onItemClick = { },
    ),
    // Section 1 - Open by default
    TableOfContentsItemModel(
      id = 2,
      title = MNString.fromString("Section 1: Getting Started"),
      itemType = TableOfContentItemType.SECTION,
      isCurrent = false,
      isCompleted = false,
      isLocked = false,
      showExpandIcon = true,
      isExpanded = true,
      isGridView = isGridView,
      indentLevel = 0,
      onExpandClick = { },
      onItemClick = { },
      childItemIds = listOf(3, 4),
    ),
    TableOfContentsItemModel(
      id = 3,
      title = MNString.fromString("Lesson 1.1: Introduction to Compose"),
      itemType = TableOfContentItemType.LESSON,
      thumbnail = null,
      statusIcon = R.drawable.text_rounded_16,
      isCurrent = true,
      isCompleted = false,
      isLocked = false,
      isGridView = isGridView,
      indentLevel = 1,
      onItemClick = { },
    ),
    TableOfContentsItemModel(
      id = 4,
      title = MNString.fromString("Lesson 1.2: Basic Composables"),
      itemType = TableOfContentItemType.LESSON,
      thumbnail = null,
      statusIcon = R.drawable.text_rounded_16,
      isCurrent = false,
      isCompleted = false,
      isLocked = false,
      isGridView = isGridView,
      indentLevel = 1,
      onItemClick = { },
    ),
    // Section 2 - Closed by default
    TableOfContentsItemModel(
      id = 5,
      title = MNString.fromString("Section 2: Advanced Topics"),
      itemType = TableOfContentItemType.SECTION,
      statusIcon = R.drawable.lock_fill_24,
      isCurrent = false,
      isCompleted = false,
      isLocked = true,
      showExpandIcon = true,
      isExpanded = false,
      isGridView = isGridView,
      indentLevel = 0,
      onExpandClick = { },
      onItemClick = { },
      childItemIds = listOf(6),
    ),
    TableOfContentsItemModel(
      id = 6,
      title = MNString.fromString("Lesson 2.1: State Management"),
      itemType = TableOfContentItemType.LESSON,
      statusIcon = R.drawable.lock_fill_24,
      isCurrent = false,
      isCompleted = false,
      isLocked = true,
      isGridView = isGridView,
      indentLevel = 1,
      onItemClick = { },
    ),
    TableOfContentsItemModel(
      id = 7,
      title = MNString.fromString("Quiz 1: Check Your Knowledge"),
      itemType = TableOfContentItemType.QUIZ,
      thumbnail = null,
      statusIcon = R.drawable.milestone_16,
      isCurrent = false,
      isCompleted = false,
      isLocked = false,
      isGridView = isGridView,
      indentLevel = 0,
      onItemClick = { },
    ),
    // Standalone item between sections
    TableOfContentsItemModel(
      id = 8,
      title = MNString.fromString("Lesson 1.3: Modifiers"),
      itemType = TableOfContentItemType.LESSON,
      thumbnail = null,
      statusIcon = R.drawable.check_circle_fill_24,
      isCurrent = false,
      isCompleted = true,
      isLocked = false,
      isGridView = isGridView,
      indentLevel = 1,
      onItemClick = { },
    ),
    TableOfContentsItemModel(
      id = 9,
      title = MNString.fromString("Standalone Lesson after Section 2"),
      itemType = TableOfContentItemType.LESSON,
      statusIcon = R.drawable.text_rounded_16,
      isCurrent = false,
      isCompleted = false,
      isLocked = false,
      isGridView = isGridView,
      indentLevel = 0,
      onItemClick = { },
    ),
    // Empty section
    TableOfContentsItemModel(
      id = 10,
      title = MNString.fromString("Section 3: Empty Section (No Children)"),
      itemType = TableOfContentItemType.SECTION,
      isCurrent = false,
      isCompleted = false,
      isLocked = false,
      showExpandIcon = true,
      isExpanded = false,
      isGridView = isGridView,
      indentLevel = 0,
      onExpandClick = { },
      onItemClick = { },
      childItemIds = emptyList(),
    ),
  )

/**
 * Returns fixed progress-card data at half progress (0.5f), with reset enabled and a reset action
 * that does nothing.
 */
internal fun sampleCourseProgressModel() =
  CourseProgressModel(
    label = MNString.fromString("Current Lesson: Introduction to Composing"),
    description = MNString.fromString("Section 1"),
    progress = 0.5f,
    shouldShowFullBar = true,
    shouldShowNotifyMe = false,
    isClickable = true,
    resetProgressText = MNString.fromString("Reset Progress?"),
    resetProgressSubText = MNString.fromString("Are you sure you want to reset your progress? This cannot be undone."),
    resetProgressEnabled = true,
    resetProgress = { },
  )
