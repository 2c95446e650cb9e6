/*
 * Builds and holds the state of a course table-of-contents screen for a FlexSpace and reacts to
 * the screen's taps. Loading starts in init. space.refresh is asked for fresh data, and on success
 * the course content is flattened into row models, an initial set of open sections is chosen and a
 * progress card is built. All of this is written into one StateFlow, together with the handlers
 * the screen calls back. Row taps and the progress card tap share the isNavigating flag, while
 * expand taps only toggle ids in the state. Members get the full viewing mode and others a preview
 * mode, which changes icons, labels and tap handling.
 */
package com.syrino.android.features.course.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.FeatureFlag
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.features.api.Course
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.constants.TableOfContentsViewingMode
import com.syrino.android.data.json.CourseContentTinyData
import com.syrino.android.data.json.SiloData
import com.syrino.android.features.content.posts.ContentController
import com.syrino.android.features.course.compose.models.CourseProgressModel
import com.syrino.android.features.course.compose.models.TableOfContentsItemModel
import com.syrino.android.features.course.compose.models.TableOfContentsScreenModel
import com.syrino.android.features.course.constants.TableOfContentItemType
import com.syrino.android.features.course.constants.TableOfContentsDisplayType
import com.syrino.android.features.course.constants.TableOfContentsExpandBehavior
import com.syrino.android.features.course.data.CourseContent
import com.syrino.android.features.course.services.CourseProgressService
import com.syrino.android.features.webui.WebUiNavigator
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.fragments.compose.BaseComposeFragmentModel
import com.syrino.android.ui.utils.DialogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.DebugLogger
import unnamed.DeepLinkHandler
import unnamed.ErrorHandler2
import unnamed.ItemClickHandler
import unnamed.ProgressResetAction
import unnamed.WebUiErrorCallback
import unnamed.WebUiShowCallback

/**
 * Construction itself starts the first load through init, so the first value of screenModel has
 * isLoading true.
 */
class TableOfContentsFragmentViewModel(
    val space: FlexSpace,
    val courseProgressService: CourseProgressService,
    val scope: CoroutineScope,
) : BaseComposeFragmentModel<TableOfContentsFragmentViewModel>() {

    /**
     * Every handler changes the state through update on this flow; observers should collect
     * screenModel, the read-only view of the same flow.
     */
    val screenModelState = MutableStateFlow(TableOfContentsScreenModel(isLoading = true))
    val screenModel: StateFlow<TableOfContentsScreenModel> = screenModelState.asStateFlow()

    /**
     * Set when a row tap or progress-card tap begins navigating, and cleared later through scope.
     * While it is true, both tap handlers return at once and areItemsEnabled reports false.
     */
    var isNavigating = false

    init {
        loadInitialData()
    }

    /**
     * This is the first load, and unlike refreshData it also recomputes expandedSectionIds from
     * the fresh items. The handlers are attached only in the success callback, so until a load
     * succeeds the state keeps whatever handlers TableOfContentsScreenModel gives by default. On
     * failure only the spinner is cleared.
     */
    fun loadInitialData() {
        screenModelState.update { it.copy(isLoading = true) }
        scope.launch {
            // fetchData only starts space.refresh; the ok lambda runs later and reads course
            // again, so it maps the refreshed content.
            fetchData(
                {
                    val items = mapCourseContentToTableOfContentsItems(course.courseContent)
                    screenModelState.update {
                        it.copy(
                            isLoading = false,
                            allItems = items,
                            expandedSectionIds = determineInitialExpandedSectionIds(items),
                            courseProgressModel = createCourseProgressModel(),
                            onRefresh = ::refreshData,
                            onItemClicked = ::handleItemClick,
                            onExpandItemClicked = ::handleExpandClick,
                            onCourseProgressClicked = ::openCourseLink,
                        )
                    }
                },
                { _ ->
                    screenModelState.update { it.copy(isLoading = false) }
                }
            )
        }
    }

    /**
     * Same flow as loadInitialData, but expandedSectionIds is left as it was, so sections the user
     * opened or closed stay that way after a refresh.
     */
    fun refreshData() {
        screenModelState.update { it.copy(isLoading = true) }
        scope.launch {
            fetchData(
                {
                    val items = mapCourseContentToTableOfContentsItems(course.courseContent)
                    screenModelState.update {
                        it.copy(
                            isLoading = false,
                            allItems = items,
                            courseProgressModel = createCourseProgressModel(),
                            onRefresh = ::refreshData,
                            onItemClicked = ::handleItemClick,
                            onExpandItemClicked = ::handleExpandClick,
                            onCourseProgressClicked = ::openCourseLink,
                        )
                    }
                },
                { _ ->
                    screenModelState.update { it.copy(isLoading = false) }
                }
            )
        }
    }

    /**
     * Refreshes the space against the current non-dialog fragment, handing ok and fail straight to
     * space.refresh.
     */
    private fun fetchData(ok: MNAction, fail: MNConsumer<CommandError>) {
        space.refresh(FragmentNavigator.getCurrentFragmentNonDialog(), ok, fail)
    }

    /**
     * A getter, not a stored value: each read goes back to space.courseFeature, so code that runs
     * after a refresh sees whatever the space holds then.
     */
    val course: Course<*> get() = space.courseFeature

    /**
     * Picks which sections start open. With EXPAND_CURRENT, only the section whose id equals
     * currentSectionId counts and item.isExpanded is ignored; otherwise every section row with
     * isExpanded true counts. Example: given sections 5 (isExpanded false) and 6 (isExpanded true)
     * with currentSectionId 5, the result is {5} under EXPAND_CURRENT and {6} otherwise. Rows that
     * are not sections never appear.
     */
    fun determineInitialExpandedSectionIds(items: List<TableOfContentsItemModel>): Set<Long> {
        val expandCurrentOnly =
            space.courseFeature.tableOfContentsExpandBehavior == TableOfContentsExpandBehavior.EXPAND_CURRENT
        val currentSectionId = space.courseFeature.currentSectionId
        return items
            .filter { item ->
                item.itemType == TableOfContentItemType.SECTION &&
                    ((expandCurrentOnly && item.id == currentSectionId) || (!expandCurrentOnly && item.isExpanded))
            }
            .map { it.id }
            .toSet()
    }

    /**
     * Flattens two levels into one list in display order, with each top-level item followed
     * straight away by its nestedLessons. Example: a section with lessons 11 and 12 yields three
     * rows. The section comes first at indent 0 with childItemIds [11, 12], then 11 and 12 follow
     * at indent 1. Deeper nesting is not read.
     */
    fun mapCourseContentToTableOfContentsItems(
        flattenedCourseContent: CourseContent
    ): List<TableOfContentsItemModel> {
        val items = mutableListOf<TableOfContentsItemModel>()
        // Members get the full viewing mode (0), everyone else the preview mode (20)
        val viewingMode = if (space.isMember) TableOfContentsViewingMode.FULL else TableOfContentsViewingMode.PREVIEW
        val isGridDisplay = space.courseFeature.tableOfContentsDisplayStyle == TableOfContentsDisplayType.GRID

        // The order of checks matters: an item matching several checks takes the first match, and
        // anything unmatched becomes LESSON.
        flattenedCourseContent.topLevelItems.forEach { content ->
            val itemType = when {
                content.isOverview() -> TableOfContentItemType.OVERVIEW
                content.isSection() -> TableOfContentItemType.SECTION
                content.isLesson() -> TableOfContentItemType.LESSON
                content.isQuiz() -> TableOfContentItemType.QUIZ
                else -> TableOfContentItemType.LESSON
            }

            // A row is marked current only if it is the course's current post and is not yet
            // completed. The expandable flag is set only for sections that have children.
            items.add(
                TableOfContentsItemModel(
                    content.id,
                    MNString.fromString(content.title),
                    itemType,
                    getThumbnail(content),
                    resolveIconRes(content, viewingMode),
                    getPreviewLabel(content, viewingMode),
                    course.currentPostId == content.id && !course.isCompleted(content.id),
                    course.isCompleted(content.id),
                    course.isLocked(content.id),
                    content.hasPlayableMedia,
                    itemType == TableOfContentItemType.SECTION && content.hasChildren(),
                    content.isExpanded,
                    isGridDisplay,
                    indentLevel = 0,
                    childItemIds = content.nestedLessons.map { it.id }
                )
            )

            // Nested rows are typed only as LESSON or QUIZ, are never expandable or expanded, and
            // carry no children.
            content.nestedLessons.forEach { nestedItem ->
                val nestedItemType = when {
                    nestedItem.isLesson() -> TableOfContentItemType.LESSON
                    nestedItem.isQuiz() -> TableOfContentItemType.QUIZ
                    else -> TableOfContentItemType.LESSON
                }
                items.add(
                    TableOfContentsItemModel(
                        nestedItem.id,
                        MNString.fromString(nestedItem.title),
                        nestedItemType,
                        getThumbnail(nestedItem),
                        resolveIconRes(nestedItem, viewingMode),
                        getPreviewLabel(nestedItem, viewingMode),
                        course.currentPostId == nestedItem.id && !course.isCompleted(nestedItem.id),
                        course.isCompleted(nestedItem.id),
                        course.isLocked(nestedItem.id),
                        nestedItem.hasPlayableMedia,
                        false,
                        false,
                        isGridDisplay,
                        indentLevel = 1,
                        childItemIds = emptyList()
                    )
                )
            }
        }
        return items
    }

    /**
     * Chooses a row's icon, and the first matching branch wins. In full mode completion outranks
     * everything, so a completed locked lesson shows a check rather than a lock. In grid style the
     * current post gets a dashed circle, while plain lessons and quizzes get no icon. In preview
     * mode completion, current post and lock state are ignored and only lessons and quizzes get
     * icons, with the video icon used for playable media even in grid style.
     */
    private fun resolveIconRes(item: CourseContentTinyData, viewingMode: Int): Int? {
        return when {
            TableOfContentsViewingMode.isFull(viewingMode) -> {
                when {
                    course.isCompleted(item.id) && isGridDisplay() -> R.drawable.check_enclosed_circle_filled
                    course.isCompleted(item.id) && !isGridDisplay() -> R.drawable.check_16
                    course.currentPostId == item.id && isGridDisplay() -> R.drawable.circle_dashed
                    course.isLocked(item.id) -> R.drawable.lock
                    // Overviews and sections get no icon unless an earlier branch matched:
                    // completed, current in grid style, or locked.
                    item.isOverview() || item.isSection() -> null
                    item.hasPlayableMedia && !isGridDisplay() -> R.drawable.video_16
                    item.isLesson() && !isGridDisplay() -> R.drawable.text_rounded_16
                    item.isQuiz() && !isGridDisplay() -> R.drawable.milestone_16
                    else -> null
                }
            }
            else -> {
                when {
                    item.isLesson() || item.isQuiz() -> {
                        when {
                            item.hasPlayableMedia -> R.drawable.video_16
                            item.isQuiz() && !isGridDisplay() -> R.drawable.milestone_16
                            item.isLesson() && !isGridDisplay() -> R.drawable.text_rounded_16
                            else -> null
                        }
                    }
                    else -> null
                }
            }
        }
    }

    /**
     * A preview label appears only in a preview viewing mode, and only for items the course marks
     * as preview-enabled.
     */
    private fun getPreviewLabel(
        item: CourseContentTinyData,
        viewingMode: Int
    ): MNString? {
        return if (TableOfContentsViewingMode.isAnyPreview(viewingMode) && course.isPreviewEnabled(item.id)) {
            MNString.fromStringRes(R.string.preview)
        } else {
            null
        }
    }

    /**
     * Overviews, sections and the SIMPLE style get no thumbnail. In other styles a missing
     * mainImage becomes MNString.EMPTY rather than null.
     */
    private fun getThumbnail(item: CourseContentTinyData): MNString? {
        return when {
            item.isOverview() || item.isSection() -> null
            space.courseFeature.tableOfContentsDisplayStyle == TableOfContentsDisplayType.SIMPLE -> null
            else -> item.mainImage ?: MNString.EMPTY
        }
    }

    // Event Handling

    fun handleItemClick(itemId: Long) {
        // Drops any tap that arrives while an earlier row or progress-card navigation still holds
        // the flag.
        if (isNavigating) return
        isNavigating = true

        try {
            // Looks the id up in the course's current flat list rather than in the rows on screen,
            // so a tap on a row whose item is no longer there is logged and ignored.
            val clickedItem = course.courseContent.getFlatItemsList().find { it.id == itemId }
            if (clickedItem == null) {
                Timber.w("TableOfContents: Clicked item with ID $itemId not found in course content.")
                return
            }

            // Recomputed here instead of being stored, so membership is read at tap time.
            val viewingMode = if (space.isMember) TableOfContentsViewingMode.FULL else TableOfContentsViewingMode.PREVIEW

            when {
                TableOfContentsViewingMode.isAnyPreview(viewingMode) -> {
                    // Preview-enabled items open through ContentController with a spinner; all
                    // other items show the join popup instead of content.
                    if (space.courseFeature.isPreviewEnabled(clickedItem.id)) {
                        ContentController.selectPostId(clickedItem.id)
                            .withSpinner(true)
                            .withSuccessHandler(ItemClickHandler(clickedItem, 0))
                            .withErrorHandler(ErrorHandler2(11))
                            .go()
                    } else {
                        DialogUtil.showCourseJoinPopup(space)
                    }
                }
                else -> {
                    // In full mode a loading dialog is shown before navigation is handed to the
                    // course, along with the item's prompt type.
                    LoadingDialog.showDark()
                    course.handleCourseworkNavigation(
                        clickedItem.id,
                        clickedItem.getPromptType(),
                        ItemClickHandler(clickedItem, 1),
                        ErrorHandler2(9)
                    )
                }
            }
        } finally {
            // finally runs on every exit, including the not-found return, so the flag is always
            // scheduled to clear. The clear is launched on scope rather than done inline, so it
            // happens only when scope runs that coroutine.
            scope.launch { isNavigating = false }
        }
    }

    /**
     * Toggles one id in expandedSectionIds: an id that is present is removed, and one that is
     * absent is added. Example: {5} toggled with 6 gives {5, 6}, and toggled with 5 gives {}. Any
     * id is accepted, not only section ids.
     */
    fun handleExpandClick(itemId: Long) {
        screenModelState.update { currentModel ->
            val currentExpandedIds = currentModel.expandedSectionIds
            val newExpandedIds = if (currentExpandedIds.contains(itemId)) {
                currentExpandedIds - itemId
            } else {
                currentExpandedIds + itemId
            }
            currentModel.copy(expandedSectionIds = newExpandedIds)
        }
    }

    /**
     * Acts only when a progress card exists and is clickable, which createCourseProgressModel sets
     * only for a course in progress. These checks run before the flag is set, so an ignored tap
     * leaves isNavigating untouched.
     */
    fun openCourseLink() {
        if (isNavigating) return

        val model = screenModelState.value.courseProgressModel
        if (model == null || !model.isClickable) {
            return
        }
        isNavigating = true

        try {
            val link = course.currentPostLink
            // HTTP links open in the web UI inside the space, titled with the space's group
            // management title; any other link goes to the deep link manager.
            if (UrlUtil.isHttpLink(link)) {
                WebUiNavigator.inSpace(space)
                    .custom(space.groupManagementTitle, link)
                    .show(WebUiShowCallback(link, 1), WebUiErrorCallback(8))
            } else {
                DeepLinkManager.handleLink(
                    link,
                    true,
                    DeepLinkHandler(link, 7)
                )
            }
        } finally {
            scope.launch { isNavigating = false }
        }
    }

    /** Whether the rows take taps: not while a tap's navigation is starting. */
    fun areItemsEnabled(): Boolean = !isNavigating

    /**
     * Reads the display style live on each call, whereas mapCourseContentToTableOfContentsItems
     * captures it once per mapping.
     */
    private fun isGridDisplay() =
        space.courseFeature.tableOfContentsDisplayStyle == TableOfContentsDisplayType.GRID

    /**
     * Returns null unless the viewer is a member who is neither host nor moderator, the course
     * allows progress display, and its content is not empty. Otherwise one of three cases fills
     * the card: no overview yet, course completed, or course in progress.
     */
    fun createCourseProgressModel(): CourseProgressModel? {
        val course = course
        val showCourseProgress = space.isMember &&
                !space.isHostOrModerator &&
                course.shouldShowCourseProgress &&
                !course.courseContent.isEmpty()

        if (!showCourseProgress) return null

        // In both the completed and in-progress cases, this flag gates the reset action and both
        // reset modal texts together.
        val isProgressResetEnabled = space.isFeatureFlagEnabled(FeatureFlag.ALLOW_RESET_TOC_PROGRESS)

        val title: MNString?
        val subtitle: MNString?
        var imageUrl: MNString? = null
        val progress: Float
        val isCompleted: Boolean
        val hasVideo: Boolean
        val isClickable: Boolean
        val isLocked: Boolean
        val onUserProgressResetClicked: ProgressResetAction?
        val userProgressResetModalTitle: MNString?
        val userProgressResetModalDesc: MNString?

        if (!course.hasOverviewId) {
            title = if (space.isHostOrModerator) {
                MNString.fromStringRes(R.string.no_visible_content)
            } else {
                MNString.fromStringRes(R.string.coming_soon)
            }
            subtitle = if (space.isHostOrModerator) {
                MNString.fromStringRes(R.string.add_content_in_the_browser)
            } else {
                MNString.fromStringRes(R.string.notify_as_soon_material_available_template)
            }
            progress = 0f
            isCompleted = false
            hasVideo = false
            isClickable = false
            isLocked = false
            onUserProgressResetClicked = null
            userProgressResetModalTitle = null
            userProgressResetModalDesc = null
        } else if (course.isCourseCompleted) {
            title = MNString.fromStringRes(
                R.string.you_completed_every_lesson_template,
                course.getLessonSiloPart(SiloData.SiloPart.SINGULAR)
            )
            subtitle = MNString.fromStringRes(R.string.notify_you_when_more_material_available_template)
            progress = 1f
            isCompleted = true
            hasVideo = false
            isClickable = false
            isLocked = false
            userProgressResetModalTitle = if (isProgressResetEnabled) {
                MNString.fromStringRes(R.string.reset_progress_confirmation_title)
            } else {
                null
            }
            userProgressResetModalDesc = if (isProgressResetEnabled) {
                MNString.fromStringRes(
                    R.string.reset_progress_confirmation_description_template,
                    course.getCourseContentSiloPart(SiloData.SiloPart.SINGULAR),
                    course.getQuizSiloPart(SiloData.SiloPart.SINGULAR)
                )
            } else {
                null
            }
            onUserProgressResetClicked = if (isProgressResetEnabled) {
                ProgressResetAction(this, 0)
            } else {
                null
            }
        } else {
            title = MNString.fromString(course.getCurrentPostContextTitle())
            subtitle = MNString.fromString(course.getCurrentPostTitle())
            imageUrl = course.getCurrentPostImage()
            // The course reports a percentage, so for example 45 becomes 0.45f for the card.
            progress = course.getOverallCourseProgress().toFloat() / 100f
            hasVideo = course.getCurrentPostVideoFlag()
            isLocked = course.isLocked(course.currentPostId)
            isCompleted = false
            // This is the only branch that makes the card clickable, which openCourseLink
            // requires.
            isClickable = true
            userProgressResetModalTitle = if (isProgressResetEnabled) {
                MNString.fromStringRes(R.string.reset_progress_confirmation_title)
            } else {
                null
            }
            userProgressResetModalDesc = if (isProgressResetEnabled) {
                MNString.fromStringRes(
                    R.string.reset_progress_confirmation_description_template,
                    course.getCourseContentSiloPart(SiloData.SiloPart.SINGULAR),
                    course.getQuizSiloPart(SiloData.SiloPart.SINGULAR)
                )
            } else {
                null
            }
            onUserProgressResetClicked = if (isProgressResetEnabled) {
                ProgressResetAction(this, 1)
            } else {
                null
            }
        }

        return CourseProgressModel(
            title,
            subtitle,
            imageUrl,
            progress,
            true,
            isCompleted,
            hasVideo,
            isClickable,
            isLocked,
            onUserProgressResetClicked,
            userProgressResetModalTitle,
            userProgressResetModalDesc,
            isProgressResetEnabled,
            ProgressResetAction(this, 2)
        )
    }

    /**
     * Shows the spinner and reloads through refreshData, so the user's open sections are kept.
     */
    fun handleTocProgressReset() {
        screenModelState.update {
            it.copy(isLoading = true)
        }
        refreshData()
    }

    /**
     * Supplies the constructor arguments that a ViewModelProvider cannot provide itself. Every
     * successful create builds a new model and so starts a new load.
     */
    class Factory(
        private val space: FlexSpace,
        private val courseProgressService: CourseProgressService,
        private val scope: CoroutineScope,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts a request for this class or any supertype of it; requests for other classes
            // are reported to DebugLogger.
            return if (modelClass.isAssignableFrom(TableOfContentsFragmentViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                TableOfContentsFragmentViewModel(
                    space,
                    courseProgressService,
                    scope
                ) as T
            } else {
                DebugLogger.fail("Unknown ViewModel class: " + modelClass.simpleName)
                @Suppress("UNCHECKED_CAST")
                null as T
            }
        }
    }
}
