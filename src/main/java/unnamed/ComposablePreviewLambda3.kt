/*
 * Renders one of a fixed set of preview layouts, chosen by a Byte: course table-of-contents items
 * and screens, tab strips, text styles and highlights, text fields, themed cards and thread
 * titles. ComposablePreviewLambda3 is itself a composable function type, so an instance can be
 * passed anywhere a `@Composable () -> Unit` is expected, and invoke() runs when that slot is
 * composed. invoke() branches on variant. The low values build scrolling columns of
 * TableOfContentsItemComponent inline, and the higher values delegate to private helpers further
 * down. Samples come from literal values or sample factories, and the callbacks written here
 * either do nothing or update state remembered inside the same branch.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextOverflow
import com.syrino.android.R
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTextStyle
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.app.theme.MNTypography
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.chat.compose.ThreadParentTitleComponent
import com.syrino.android.features.chat.compose.ThreadParentTitleModel
import com.syrino.android.features.chat.search.highlight.HighlightRun
import com.syrino.android.features.course.compose.components.TableOfContentsItemComponent
import com.syrino.android.features.course.compose.models.TableOfContentsItemModel
import com.syrino.android.features.course.compose.models.TableOfContentsScreenModel
import com.syrino.android.features.course.compose.screens.TableOfContentsScreen
import com.syrino.android.features.course.compose.screens.createSampleItems
import com.syrino.android.features.course.compose.screens.sampleCourseProgressModel
import com.syrino.android.features.course.constants.TableOfContentItemRoundedBorders
import com.syrino.android.features.course.constants.TableOfContentItemType
import com.syrino.android.features.feed.compose.cards.components.themedcontent.LocalThemedContentColor
import com.syrino.android.features.feed.compose.cards.components.themedcontent.ThemedContentCard
import com.syrino.android.features.feed.compose.cards.components.themedcontent.ThemedContentCardModel
import com.syrino.android.ui.compose.components.spacer.HorizontalSpacer050
import com.syrino.android.ui.compose.components.spacer.VerticalSpacer100
import com.syrino.android.ui.compose.components.spacer.VerticalSpacer200
import com.syrino.android.ui.compose.components.tabs.TabItem
import com.syrino.android.ui.compose.components.tabs.TabsComponent
import com.syrino.android.ui.compose.components.tabs.TabsModel
import com.syrino.android.ui.compose.components.tabs.previewTabs
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel
import com.syrino.android.ui.compose.components.text.toAnnotatedString
import com.syrino.android.ui.compose.components.textfield.TextFieldSample

/**
 * Preview content for several components, chosen by [variant].
 */
class ComposablePreviewLambda3(
    val variant: Byte,
) : @Composable () -> Unit {
    /**
     * Maps variant to a preview. Values 0 through 7 draw lists of table-of-contents items, and 8
     * through 28, apart from 13, call the helpers below. Every other byte, including 29 and all
     * negative values, falls into the else branch and draws the long-name thread title. Because
     * variant is a val, one instance always shows the same branch. State remembered inside that
     * branch therefore lasts as long as this composable stays in the composition.
     */
    @Composable
    override fun invoke() {
        when (variant) {
            // Each inline branch shares the same shell. The background is added after
            // verticalScroll, so it is sized to the whole scrollable content rather than to the
            // visible viewport. The column's outer modifier and spacing come from
            // ThemeTextColor.themedModifier and ArrangementHelper.verticalArrangement applied to
            // MNTheme. Branch 0 shows the four item types with default flags, and only the
            // overview row asks for rounded borders on both ends.
            0.toByte() -> {
                // 1. Simulate a screen layout
                Column(
                    modifier = ThemeTextColor.themedModifier(MNTheme, 
                        Modifier
                            .verticalScroll(rememberScrollState())
                            .background(MNTheme.colors.background)
                    ),
                    verticalArrangement = ArrangementHelper.verticalArrangement(MNTheme, Arrangement),
                    horizontalAlignment = Alignment.Start
                ) {
                    TableOfContentsItemComponent(
                        model = TableOfContentsItemModel(
                            id = 1L,
                            title = MNString.fromString("Overview Item (Default)"),
                            itemType = TableOfContentItemType.OVERVIEW,
                            roundedBorders = TableOfContentItemRoundedBorders.BOTH
                        )
                    )
                    TableOfContentsItemComponent(
                        model = TableOfContentsItemModel(
                            id = 2L,
                            title = MNString.fromString("Section Item (Default)"),
                            itemType = TableOfContentItemType.SECTION
                        )
                    )
                    TableOfContentsItemComponent(
                        model = TableOfContentsItemModel(
                            id = 3L,
                            title = MNString.fromString("Lesson Item (Default)"),
                            itemType = TableOfContentItemType.LESSON
                        )
                    )
                    TableOfContentsItemComponent(
                        model = TableOfContentsItemModel(
                            id = 4L,
                            title = MNString.fromString("Quiz Item (Default)"),
                            itemType = TableOfContentItemType.QUIZ
                        )
                    )
                }
            }
            // Status states. The locked and completed rows each pair their boolean flag with a
            // drawable from R.drawable passed as statusIcon. The current row sets no icon and
            // rounds both ends instead.
            1.toByte() -> {
                // 2. Simulate a screen layout
                Column(
                    modifier = ThemeTextColor.themedModifier(MNTheme, 
                        Modifier
                            .verticalScroll(rememberScrollState())
                            .background(MNTheme.colors.background)
                    ),
                    verticalArrangement = ArrangementHelper.verticalArrangement(MNTheme, Arrangement),
                    horizontalAlignment = Alignment.Start
                ) {
                    TableOfContentsItemComponent(
                        model = TableOfContentsItemModel(
                            id = 5L,
                            title = MNString.fromString("Lesson Item (Locked)"),
                            itemType = TableOfContentItemType.LESSON,
                            isLocked = true,
                            statusIcon = R.drawable.lock_fill_16
                        )
                    )
                    TableOfContentsItemComponent(
                        model = TableOfContentsItemModel(
                            id = 6L,
                            title = MNString.fromString("Lesson Item (Completed)"),
                            itemType = TableOfContentItemType.LESSON,
                            isCompleted = true,
                            statusIcon = R.drawable.check_16
                        )
                    )
                    TableOfContentsItemComponent(
                        model = TableOfContentsItemModel(
                            id = 7L,
                            title = MNString.fromString("Lesson Item (Current)"),
                            itemType = TableOfContentItemType.LESSON,
                            isCurrent = true,
                            roundedBorders = TableOfContentItemRoundedBorders.BOTH
                        )
                    )
                }
            }
            // Both rows pass only id, title and type, so every other field, thumbnail and
            // completion included, stays at the model's defaults.
            2.toByte() -> {
                // Simulate a screen layout
                Column(
                    modifier = ThemeTextColor.themedModifier(MNTheme, 
                        Modifier
                            .verticalScroll(rememberScrollState())
                            .background(MNTheme.colors.background)
                    ),
                    verticalArrangement = ArrangementHelper.verticalArrangement(MNTheme, Arrangement),
                    horizontalAlignment = Alignment.Start
                ) {
                    TableOfContentsItemComponent(
                        model = TableOfContentsItemModel(
                            id = 8L,
                            title = MNString.fromString("Lesson with Thumbnail"),
                            itemType = TableOfContentItemType.LESSON
                        )
                    )
                    TableOfContentsItemComponent(
                        model = TableOfContentsItemModel(
                            id = 9L,
                            title = MNString.fromString("Completed Lesson with Thumbnail (Overlay)"),
                            itemType = TableOfContentItemType.LESSON,
                        )
                    )
                }
            }
            // A single lesson row whose only extra field is previewButtonText, supplied as an
            // MNString built from a literal.
            3.toByte() -> {
                // Simulate a screen layout
                Column(
                    modifier = ThemeTextColor.themedModifier(MNTheme, 
                        Modifier
                            .verticalScroll(rememberScrollState())
                            .background(MNTheme.colors.background)
                    ),
                    verticalArrangement = ArrangementHelper.verticalArrangement(MNTheme, Arrangement),
                    horizontalAlignment = Alignment.Start
                ) {
                    TableOfContentsItemComponent(
                        model = TableOfContentsItemModel(
                            id = 10L,
                            title = MNString.fromString("Lesson with Preview Button"),
                            itemType = TableOfContentItemType.LESSON,
                            previewButtonText = MNString.fromString("Preview")
                        )
                    )
                }
            }
            4.toByte() -> {
                // Simulate a screen layout
                Column(
                    modifier = ThemeTextColor.themedModifier(MNTheme, 
                        Modifier
                            .verticalScroll(rememberScrollState())
                            .background(MNTheme.colors.background)
                    ),
                    verticalArrangement = ArrangementHelper.verticalArrangement(MNTheme, Arrangement),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Collapsed section
                    var isExpanded by remember { mutableStateOf(false) }
                    // isExpanded is remembered in this branch's composition and starts false, and
                    // onExpandClick flips it so the row recomposes with the new value. Without
                    // remember the flag would be recreated as false on every recomposition, and
                    // the toggle would never show a change.
                    TableOfContentsItemComponent(
                        model = TableOfContentsItemModel(
                            id = 11L,
                            title = MNString.fromString("Section with Expand (Collapsed)"),
                            itemType = TableOfContentItemType.SECTION,
                            showExpandIcon = true,
                            isExpanded = isExpanded,
                            onExpandClick = { isExpanded = !isExpanded }
                        )
                    )
                    // Expanded section
                    var isExpanded2 by remember { mutableStateOf(true) }
                    // A second, independent flag starts at true, so the two rows begin in opposite
                    // states and toggle separately. Tapping the first row from false/true gives
                    // true/true, and tapping the second row then gives true/false.
                    TableOfContentsItemComponent(
                        model = TableOfContentsItemModel(
                            id = 12L,
                            title = MNString.fromString("Section with Expand (Expanded)"),
                            itemType = TableOfContentItemType.SECTION,
                            showExpandIcon = true,
                            isExpanded = isExpanded2,
                            onExpandClick = { isExpanded2 = !isExpanded2 }
                        )
                    )
                }
            }
            // Walks the border values NONE, TOP, BOTTOM and BOTH on otherwise identical lesson
            // rows, so only the corner shape differs between them.
            5.toByte() -> {
                // Simulate a screen layout
                Column(
                    modifier = ThemeTextColor.themedModifier(MNTheme, 
                        Modifier
                            .verticalScroll(rememberScrollState())
                            .background(MNTheme.colors.background)
                    ),
                    verticalArrangement = ArrangementHelper.verticalArrangement(MNTheme, Arrangement),
                    horizontalAlignment = Alignment.Start
                ) {
                    TableOfContentsItemComponent(
                        model = TableOfContentsItemModel(
                            id = 13L,
                            title = MNString.fromString("No Rounded Borders"),
                            itemType = TableOfContentItemType.LESSON,
                            roundedBorders = TableOfContentItemRoundedBorders.NONE
                        )
                    )
                    TableOfContentsItemComponent(
                        model = TableOfContentsItemModel(
                            id = 14L,
                            title = MNString.fromString("Top Rounded Borders"),
                            itemType = TableOfContentItemType.LESSON,
                            roundedBorders = TableOfContentItemRoundedBorders.TOP
                        )
                    )
                    TableOfContentsItemComponent(
                        model = TableOfContentsItemModel(
                            id = 15L,
                            title = MNString.fromString("Bottom Rounded Borders"),
                            itemType = TableOfContentItemType.LESSON,
                            roundedBorders = TableOfContentItemRoundedBorders.BOTTOM
                        )
                    )
                    TableOfContentsItemComponent(
                        model = TableOfContentsItemModel(
                            id = 16L,
                            title = MNString.fromString("Both Rounded Borders"),
                            itemType = TableOfContentItemType.LESSON,
                            roundedBorders = TableOfContentItemRoundedBorders.BOTH
                        )
                    )
                    // The last row adds showBottomFadeOut and a cardBackgroundColor read from
                    // MNTheme.colors.fillSelected. That colour is read during composition, so it
                    // follows whichever theme is active.
                    TableOfContentsItemComponent(
                        model = TableOfContentsItemModel(
                            id = 17L,
                            title = MNString.fromString("With Bottom Fade Out"),
                            itemType = TableOfContentItemType.LESSON,
                            roundedBorders = TableOfContentItemRoundedBorders.BOTH,
                            showBottomFadeOut = true,
                            cardBackgroundColor = MNTheme.colors.fillSelected
                        )
                    )
                }
            }
            // Enables several optional features on one row. thumbnail is explicitly null and both
            // callbacks are empty, so clicking changes nothing and isExpanded stays false.
            6.toByte() -> {
                // Simulate a screen layout
                Column(
                    modifier = ThemeTextColor.themedModifier(MNTheme, 
                        Modifier
                            .verticalScroll(rememberScrollState())
                            .background(MNTheme.colors.background)
                    ),
                    verticalArrangement = ArrangementHelper.verticalArrangement(MNTheme, Arrangement),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Example with multiple features enabled
                    TableOfContentsItemComponent(
                        model = TableOfContentsItemModel(
                            id = 18L,
                            title = MNString.fromString("Lesson: Thumbnail, Preview, Expand, Current, Rounded"),
                            itemType = TableOfContentItemType.LESSON,
                            thumbnail = null,
                            previewButtonText = MNString.fromString("Preview"),
                            isCurrent = true,
                            showExpandIcon = true,
                            isExpanded = false,
                            roundedBorders = TableOfContentItemRoundedBorders.BOTH,
                            onExpandClick = {},
                            onItemClick = {},
                        )
                    )
                }
            }
            // Grid-view branch. Unlike the other inline branches, its spacing comes from
            // ThemeLayout.spacedArrangement rather than ArrangementHelper.verticalArrangement. It
            // opens with a heading whose colour comes from ThemeTextColor.textColor(MNTheme).
            7.toByte() -> {
                // Simulate a screen layout
                Column(
                    modifier = ThemeTextColor.themedModifier(MNTheme, 
                        Modifier
                            .verticalScroll(rememberScrollState())
                            .background(MNTheme.colors.background)
                    ),
                    verticalArrangement = ThemeLayout.spacedArrangement(MNTheme, Arrangement),
                    horizontalAlignment = Alignment.Start
                ) {
                    TextComponent(
                        model = TextModel(
                            text = MNString.fromString("Grid View Items"),
                            textColor = ThemeTextColor.textColor(MNTheme)),
                        style = MNTheme.typography.contentH4Bold
                    )
                    // A remembered toggle for the expandable grid section, starting expanded. This
                    // is the only row in the branch whose callback changes anything.
                    var isExpanded2 by remember { mutableStateOf(true) }
                    TableOfContentsItemComponent(
                        model = TableOfContentsItemModel(
                            id = 12L,
                            title = MNString.fromString("Section with Expand (Expanded)"),
                            itemType = TableOfContentItemType.SECTION,
                            showExpandIcon = true,
                            isExpanded = isExpanded2,
                            onExpandClick = { isExpanded2 = !isExpanded2 },
                            isGridView = true
                        )
                    )
                    // Each following row sets isGridView = true and varies one or two of type,
                    // status flags, statusIcon and roundedBorders. thumbnail is null or omitted
                    // throughout.
                    TableOfContentsItemComponent(
                        model = TableOfContentsItemModel(
                            id = 20L,
                            title = MNString.fromString("Grid Item with Thumbnail & Status"),
                            itemType = TableOfContentItemType.LESSON,
                            thumbnail = null,
                            showPlayIcon = true,
                            isGridView = true,
                            roundedBorders = TableOfContentItemRoundedBorders.BOTH,
                        )
                    )
                    TableOfContentsItemComponent(
                        model = TableOfContentsItemModel(
                            id = 21L,
                            title = MNString.fromString("Grid Item - Completed & Current"),
                            itemType = TableOfContentItemType.QUIZ,
                            thumbnail = null,
                            isCompleted = true,
                            isCurrent = true,
                            statusIcon = R.drawable.check_16,
                            roundedBorders = TableOfContentItemRoundedBorders.BOTH,
                            isGridView = true
                        )
                    )
                    TableOfContentsItemComponent(
                        model = TableOfContentsItemModel(
                            id = 22L,
                            title = MNString.fromString("Grid Item - No Status Icon"),
                            itemType = TableOfContentItemType.OVERVIEW,
                            thumbnail = null,
                            isGridView = true,
                            roundedBorders = TableOfContentItemRoundedBorders.TOP
                        )
                    )
                    TableOfContentsItemComponent(
                        model = TableOfContentsItemModel(
                            id = 23L,
                            title = MNString.fromString("Grid Item - No Thumbnail (Shows Placeholder)"),
                            itemType = TableOfContentItemType.SECTION,
                            isGridView = true,
                            roundedBorders = TableOfContentItemRoundedBorders.BOTTOM
                        )
                    )
                    TableOfContentsItemComponent(
                        model = TableOfContentsItemModel(
                            id = 24L,
                            title = MNString.fromString("Grid Item - Locked"),
                            itemType = TableOfContentItemType.LESSON,
                            thumbnail = null,
                            isLocked = true,
                            statusIcon = R.drawable.lock_fill_16,
                            isGridView = true,
                            roundedBorders = TableOfContentItemRoundedBorders.NONE
                        )
                    )
                }
            }
            // Values 8 to 12 render TableOfContentsScreen with different models, and 12 backs its
            // model with live remembered state.
            8.toByte() -> previewTocScreenDefault()
            9.toByte() -> previewTocScreenEmptyList()
            10.toByte() -> previewTocScreenWithProgress()
            11.toByte() -> previewTocScreenExpandedList()
            12.toByte() -> previewTocScreenInteractive()
            13.toByte() -> {}
            // Values 14 to 17 are tab strips, 18 to 23 are text and text-field samples, 24 to 27
            // are themed cards, and 28 and the else branch are thread titles.
            14.toByte() -> previewTabsTwoTabs()
            15.toByte() -> previewTabsSuggested()
            16.toByte() -> previewTabsFirstOnly()
            17.toByte() -> previewTabsSelectedLast()
            18.toByte() -> previewTextSurfaceWithContext()
            19.toByte() -> previewTextSurfaceWithActions()
            20.toByte() -> previewTextHtmlFields()
            21.toByte() -> previewTextHtmlFieldsSurface()
            22.toByte() -> previewTextHighlightSpans()
            23.toByte() -> previewTextFieldRow()
            24.toByte() -> previewThemedCardTitle()
            25.toByte() -> previewThemedCardWithTitle()
            26.toByte() -> previewThemedCardPoll()
            27.toByte() -> previewThemedCardWithPoll()
            28.toByte() -> previewThreadParentTitle()
            else -> previewThreadParentTitleLongName()
        }
    }

    /**
     * Loading state only: isLoading is true, no items or progress model are passed, and every
     * callback is a no-op.
     */
    @Composable
    private fun previewTocScreenDefault() {
        TableOfContentsScreen(
            model = TableOfContentsScreenModel(
                isLoading = true,
                onRefresh = {},
                onItemClicked = {},
                onExpandItemClicked = {},
                onCourseProgressClicked = {}
            )
        )
    }

    /**
     * Passes an explicit empty item list and leaves isLoading unset, which exercises the screen's
     * zero-item path rather than the loading path.
     */
    @Composable
    private fun previewTocScreenEmptyList() {
        TableOfContentsScreen(
            model = TableOfContentsScreenModel(
                allItems = emptyList(),
                onRefresh = {},
                onItemClicked = {},
                onExpandItemClicked = {},
                onCourseProgressClicked = {}
            )
        )
    }

    /**
     * Combines a progress model with createSampleItems(false), with section id 2 listed in
     * expandedSectionIds. The next helper is identical except that it passes true to
     * createSampleItems.
     */
    @Composable
    private fun previewTocScreenWithProgress() {
        TableOfContentsScreen(
            model = TableOfContentsScreenModel(
                courseProgressModel = sampleCourseProgressModel(),
                allItems = createSampleItems(false),
                expandedSectionIds = setOf(2L),
                onRefresh = {},
                onItemClicked = {},
                onExpandItemClicked = {},
                onCourseProgressClicked = {}
            )
        )
    }

    @Composable
    private fun previewTocScreenExpandedList() {
        TableOfContentsScreen(
            model = TableOfContentsScreenModel(
                courseProgressModel = sampleCourseProgressModel(),
                allItems = createSampleItems(true),
                expandedSectionIds = setOf(2L),
                onRefresh = {},
                onItemClicked = {},
                onExpandItemClicked = {},
                onCourseProgressClicked = {}
            )
        )
    }

    /**
     * Keeps the whole screen model in four remembered states, so the callbacks below can replace
     * values and trigger recomposition. The item list and progress model are created once, on
     * first composition, and kept until a callback replaces them.
     */
    @Composable
    private fun previewTocScreenInteractive() {
        // Starts with section 2 expanded, matching the static screen previews above.
        var expandedIds by remember { mutableStateOf(setOf(2L)) }
        // onItemClicked never mutates this list. It replaces the list with copies in which
        // isCurrent is true only where the item's id equals the clicked id. For example, clicking
        // 3 in a list with ids 1, 2 and 3 leaves exactly item 3 current and clears the other two.
        var showAllItems by remember { mutableStateOf(createSampleItems(true)) }
        var courseModel by remember { mutableStateOf(sampleCourseProgressModel()) }
        var isLoadingState by remember { mutableStateOf(false) }

        // Refresh turns loading on, rebuilds the list from createSampleItems(true) and turns loading
        // off again, which discards any current selection made by clicking. The course progress click likewise
        // swaps in a fresh sample model.
        TableOfContentsScreen(
            model = TableOfContentsScreenModel(
                courseProgressModel = courseModel,
                allItems = showAllItems, // Full list for passing to child
                expandedSectionIds = expandedIds,
                isLoading = isLoadingState,
                onRefresh = {
                    isLoadingState = true
                    showAllItems = createSampleItems(true)
                    isLoadingState = false
                },
                onItemClicked = { clickedItem ->
                    showAllItems = showAllItems.map { it.copy(isCurrent = it.id == clickedItem) }
                },
                onExpandItemClicked = { sectionId ->
                    expandedIds = if (expandedIds.contains(sectionId)) {
                        // Toggles membership. A set containing sectionId loses it, and any other
                        // set gains it, so from {2} a click on 2 gives {} and a click on 5 gives
                        // {2, 5}. A new set is assigned each time, and that new value is what the
                        // state compares against the old one to decide whether to recompose.
                        expandedIds - sectionId
                    } else {
                        expandedIds + sectionId
                    }
                },
                onCourseProgressClicked = {
                    courseModel = sampleCourseProgressModel()
                }
            )
        )
    }

    /**
     * Two strips over the same previewTabs() list, differing only in the second TabsModel argument
     * (0 versus 1). They are separated by VerticalSpacer200 so both can be compared in one frame.
     */
    @Composable
    private fun previewTabsTwoTabs() {
        Column(modifier = Modifier.background(MNTheme.colors.background)) {
            TabsComponent(model = TabsModel(previewTabs(), 0, {}))
            VerticalSpacer200()
            TabsComponent(model = TabsModel(previewTabs(), 1, {}))
        }
    }

    /**
     * Appends a tab titled from R.string.members_suggested_title to previewTabs() and passes 2 as
     * the index. That index points at the appended tab when previewTabs() yields two items.
     */
    @Composable
    private fun previewTabsSuggested() {
        TabsComponent(
            model = TabsModel(
                previewTabs() + TabItem(MNString.fromStringRes(R.string.members_suggested_title)),
                2,
                {}
            )
        )
    }

    /**
     * take(1) keeps at most the first tab, so 0 is the only index that lies inside the list.
     */
    @Composable
    private fun previewTabsFirstOnly() {
        TabsComponent(model = TabsModel(previewTabs().take(1), 0, {}))
    }

    /**
     * previewTabs() is called twice, and lastIndex comes from the second call. The index only
     * lines up with the list handed to TabsModel if both calls return the same length; for n tabs
     * it is n - 1.
     */
    @Composable
    private fun previewTabsSelectedLast() {
        TabsComponent(model = TabsModel(previewTabs(), previewTabs().lastIndex, {}))
    }

    /**
     * Reads the Android Context from LocalContext and passes it, together with 20, to
     * ContextPreviewContent. The result becomes the content lambda of the white Surface.
     */
    @Composable
    private fun previewTextSurfaceWithContext() {
        val context = LocalContext.current
        Surface(color = Color.White, content = ContextPreviewContent(context, 20))
    }

    /**
     * Both actions are remembered with context as the key, so they are built once and rebuilt only
     * if a different Context is provided. The values 3, 4 and 16 are passed through unchanged.
     */
    @Composable
    private fun previewTextSurfaceWithActions() {
        val context = LocalContext.current
        val firstAction = remember(context) { ContextPreviewAction(context, 3) }
        val secondAction = remember(context) { ContextPreviewAction(context, 4) }
        Surface(color = Color.White, content = ActionsPreviewContent(firstAction, secondAction, 16))
    }

    // Renders every MNTextStyle declared on MNTypography, as plain text and as HTML
    @Composable
    private fun previewTextHtmlFields() {
        // The column scrolls because its height grows with every matching field found below.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            // declaredFields lists only fields declared on MNTypography itself, not inherited
            // ones, and the JVM guarantees no order, so the row sequence may differ between
            // runtimes. The exact-type comparison skips fields of every other type, subclasses of
            // MNTextStyle included.
            MNTypography::class.java.declaredFields.forEach { field ->
                if (field.type == MNTextStyle::class.java) {
                    // Kotlin properties are stored in private backing fields, so access checks
                    // must be lifted before get() can read them.
                    field.isAccessible = true
                    // A new MNTypography is constructed for every matching field and the value is
                    // read from it. The rows therefore show whatever that constructor produces,
                    // not the typography supplied through MNTheme.
                    val style = field.get(MNTypography()) as MNTextStyle
                    // The label is the field's name followed by an inline anchor, so the HTML
                    // rendering below has a link to style.
                    val model = TextModel(text = MNString.fromString(field.name + " <a href=\"#\">Link</a>"))
                    ThemeTextColor.verticalSpace(16f, Modifier)
                    // The same model is drawn twice: first as given, then copied with isHtmlText =
                    // true and " (HTML)" appended through MNString's plus. This stacks the two
                    // renderings of each style one above the other.
                    TextComponent(model = model, style = style)
                    TextComponent(
                        model = model.copy(text = model.text.plus(" (HTML)"), isHtmlText = true),
                        style = style
                    )
                }
            }
        }
    }

    @Composable
    private fun previewTextHtmlFieldsSurface() {
        // Places the reflective style list on a white Surface. The inner helper supplies its own
        // scrolling column.
        Surface(color = Color.White) {
            previewTextHtmlFields()
        }
    }

    @Composable
    private fun previewTextHighlightSpans() {
        // Highlighted runs take only the font weight of labelMediumBold and the theme's
        // textPrimary colour. Unset span attributes such as size and family fall back to the
        // labelMedium base style passed to TextComponent.
        val highlightStyle = SpanStyle(
            fontWeight = MNTheme.typography.labelMediumBold.style.fontWeight,
            color = MNTheme.colors.textPrimary
        )
        Column(modifier = Modifier.background(MNTheme.colors.background)) {
            // Three runs, with only the middle one flagged true. maxLines = 2 with Ellipsis stops
            // the text after two lines and ends line two with an ellipsis when it overflows.
            TextComponent(
                string = listOf(
                    HighlightRun("Lorem ipsum ", false),
                    HighlightRun("Spooktacular Cosmos", true),
                    HighlightRun(" dolor sit amet, consectetur adipiscing elit, sed do eiusmod", false)
                ).toAnnotatedString(highlightStyle),
                style = MNTheme.typography.labelMedium,
                color = ThemeColorHelper.textColor(MNTheme),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            // A plain AnnotatedString with no spans and no explicit colour, as a baseline to
            // compare the highlighted text against.
            TextComponent(
                string = AnnotatedString("No spans at all"),
                style = MNTheme.typography.labelMedium
            )
        }
    }

    @Composable
    private fun previewTextFieldRow() {
        // Three HorizontalSpacer050 gaps sit at both edges and between the fields. Each field has
        // weight 1f, so the width left after the spacers are measured is split equally between the
        // false and true samples.
        Row {
            HorizontalSpacer050()
            TextFieldSample(false, Modifier.weight(1f))
            HorizontalSpacer050()
            TextFieldSample(true, Modifier.weight(1f))
            HorizontalSpacer050()
        }
    }

    /**
     * The colour comes from LocalThemedContentColor.current, so the title takes the value set by
     * the nearest enclosing provider. Composed alone, it uses that local's default value.
     */
    @Composable
    private fun previewThemedCardTitle() {
        TextComponent(
            model = TextModel(
                text = "What's one lesson you've learned about pricing your art?".toMNString(),
                textColor = LocalThemedContentColor.current
            ),
            style = MNTheme.typography.headingMedium
        )
    }

    @Composable
    private fun previewThemedCardWithTitle() {
        // Both colours are read from the current MNTheme and wrapped with MNColor.fromColor before
        // they go into the card model. The button fill becomes the background and the
        // text-on-button colour becomes the content colour.
        val backgroundColor = MNColor.fromColor(MNTheme.colors.fillButtonTheme)
        val contentColor = MNColor.fromColor(MNTheme.colors.textOnButtonTheme)
        // ThemeLayout.paddedModifier receives the background modifier, and the card is drawn
        // inside this Box.
        Box(modifier = ThemeLayout.paddedModifier(MNTheme, Modifier.background(MNTheme.colors.background))) {
            // previewThemedCardTitle runs inside the card's content lambda, so its
            // LocalThemedContentColor read is resolved within whatever the card provides there.
            ThemedContentCard(model = ThemedContentCardModel(backgroundColor, contentColor)) {
                previewThemedCardTitle()
            }
        }
    }

    /**
     * Called as a content block: the two texts and the VerticalSpacer100 between them are emitted
     * into the caller's layout, here the themed card.
     */
    @Composable
    private fun previewThemedCardPoll() {
        TextComponent(
            model = TextModel(
                text = "Poll Question".toMNString(),
                textColor = LocalThemedContentColor.current
            ),
            style = MNTheme.typography.headingMedium
        )
        VerticalSpacer100()
        // copy(alpha = 0.7f) keeps the content colour's RGB and sets its opacity to 70%, so the
        // vote count reads as secondary to the question.
        TextComponent(
            model = TextModel(
                text = "15 Votes".toMNString(),
                textColor = LocalThemedContentColor.current.copy(alpha = 0.7f)
            ),
            style = MNTheme.typography.labelSmall
        )
    }

    /**
     * Uses the same card setup as previewThemedCardWithTitle, with the poll block as content.
     */
    @Composable
    private fun previewThemedCardWithPoll() {
        val backgroundColor = MNColor.fromColor(MNTheme.colors.fillButtonTheme)
        val contentColor = MNColor.fromColor(MNTheme.colors.textOnButtonTheme)
        Box(modifier = ThemeLayout.paddedModifier(MNTheme, Modifier.background(MNTheme.colors.background))) {
            ThemedContentCard(model = ThemedContentCardModel(backgroundColor, contentColor)) {
                previewThemedCardPoll()
            }
        }
    }

    /**
     * Passes two list entries and false. The long-name variant below passes one entry and true, so
     * between them the two previews cover both values of the flag.
     */
    @Composable
    private fun previewThreadParentTitle() {
        ThreadParentTitleComponent(
            ThreadParentTitleModel("Jordan and Casey", listOf("", ""), false),
            {}
        )
    }

    @Composable
    private fun previewThreadParentTitleLongName() {
        // Uses the same component with a much longer name string. The trailing {} is an empty
        // callback in both thread-title previews, so interaction does nothing here.
        ThreadParentTitleComponent(
            ThreadParentTitleModel("A space with a much longer name than the title bar can fit", listOf(""), true),
            {}
        )
    }
}
