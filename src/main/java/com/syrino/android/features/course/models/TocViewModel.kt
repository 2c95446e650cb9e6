/*
 * Builds and publishes the table-of-contents screen state for one course space and handles taps on
 * its rows. The init block collects two streams: playback snapshots update saved video positions
 * and rebuild the rows, and a completion for this course triggers refreshData. refreshData marks
 * the state as loading and asks actions.refreshCourse to reload; its onReady runs refreshScreen,
 * which rebuilds the rows together with the completed-course and continue-progress banners.
 * buildRows reads the shared positionsMap and playbackSnapshot fields, so both must be updated
 * before rows are rebuilt. restartObserver switches a member's saved positions over to
 * courseProgressService.presentState.
 */
package com.syrino.android.features.course.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.syrino.android.R
import com.syrino.android.app.models.spaces.FeatureFlag
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.features.api.Course
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.json.SiloData
import com.syrino.android.features.audio.session.AudioLessonCompletionRecorder
import com.syrino.android.features.course.compose.models.ContinueProgressModel
import com.syrino.android.features.course.compose.models.CourseProgressModel
import com.syrino.android.features.course.compose.models.TocScreenModel
import com.syrino.android.features.course.constants.TableOfContentsDisplayType
import com.syrino.android.features.course.constants.TableOfContentsThumbnailAspectRatio
import com.syrino.android.features.course.playback.CoursePlaybackController
import com.syrino.android.features.course.playback.CoursePlaybackSnapshot
import com.syrino.android.features.course.services.CourseProgressService
import com.syrino.android.features.media.inline.InlineVideoCenter
import com.syrino.android.features.media.inline.InlineVideoCourseCompletion
import com.syrino.android.ui.fragments.compose.BaseComposeFragmentModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

import unnamed.DebugLogger
import unnamed.IllegalArgumentThrower

/**
 * Only space and courseProgressService have no default; the Factory passes just those two, so the
 * streams, actions and saved positions come from their defaults.
 */
class TocViewModel(
    private val space: FlexSpace,
    private val courseProgressService: CourseProgressService,
    private val actions: TocActions = DefaultTocActions,
    private val playbackSnapshots: Flow<CoursePlaybackSnapshot> = CoursePlaybackController.snapshot,
    private val courseCompletions: Flow<InlineVideoCourseCompletion> = merge(
        InlineVideoCenter.courseCompletions,
        AudioLessonCompletionRecorder.courseCompletions
    ),
    private val savedPositions: TocSavedPositions = TocSavedPositions(),
) : BaseComposeFragmentModel<TocViewModel>() {

    private var rowMapper: TocRowMapper? = null

    /**
     * The first state is already loading and has onRefresh wired, so a refresh can be requested
     * before any data arrives.
     */
    private val _screenState = MutableStateFlow(
        TocScreenModel(isLoading = true, onRefresh = ::refreshData)
    )
    val screenModel: StateFlow<TocScreenModel> = _screenState.asStateFlow()

    /**
     * Debounce flag for opening items: onItemClicked sets it, and a coroutine clears it one second
     * later.
     */
    private var itemOpening = false
    private var playbackSnapshot = CoursePlaybackSnapshot()
    /**
     * Saved positions keyed by post id, handed to TocRowMapper as watchHistory; both the playback
     * collector and the restartObserver collector write it.
     */
    private var positionsMap = emptyMap<Long, VideoPosition>()
    private var playbackJob: Job? = null

    private val course: Course<*>
        get() = space.courseFeature

    init {
        viewModelScope.launch {
            playbackSnapshots.collect { snapshot ->
                positionsMap = positionsAfterChange(playbackSnapshot, snapshot)
                playbackSnapshot = snapshot
                updateRows()
            }
        }
        viewModelScope.launch {
            courseCompletions
                .filter { it.courseId == space.id }
                .collect {
                    refreshData()
                }
        }
    }

    private fun buildRows(): List<ScreenModelRow> {
        val courseFeature = space.courseFeature
        val mapper = TocRowMapper(
                courseFeature = courseFeature,
                isMember = space.isMember,
                displayStyle = space.courseFeature.tableOfContentsDisplayStyle
                    ?: TableOfContentsDisplayType.THUMBNAIL,
                // The chosen aspect ratio only applies when continuous playback is available.
                thumbnailAspectRatio = space.courseFeature.tableOfContentsThumbnailAspectRatio
                    ?.takeIf { space.courseFeature.isContinuousPlaybackAvailable }
                    ?: TableOfContentsThumbnailAspectRatio.WIDE,
                onRowClicked = ::onItemClicked,
                onPlayClicked = ::onPlayClicked,
                watchHistory = positionsMap
            )
        rowMapper = mapper

        // The plainly mapped rows are then overlaid with the current playback snapshot.
        return mapper.applyPlayback(
            mapper.map(courseFeature.courseContent),
            null,
            playbackSnapshot
        )
    }

    fun onItemClicked(id: Long) {
        // Ignores further taps while an item is being opened.
        if (itemOpening) return
        val feature = space.courseFeature
        // The id is looked up in the flattened item list; an unknown id is logged and ignored, and
        // the debounce flag stays unset.
        val item = feature.courseContent.flatItemsList.firstOrNull { it.id == id } ?: run {
            Timber.w("TableOfContents: item %d is not in course %d.", id, space.id)
            return
        }
        itemOpening = true
        actions.openItem(space, item)
        viewModelScope.launch {
            // For example, a tap at 0 s opens the item, a second tap at 0.5 s is ignored, and a
            // tap at 1.2 s opens it again.
            delay(1000)
            itemOpening = false
        }
    }

    private fun onPlayClicked(id: Long) {
        val feature = space.courseFeature
        val item = feature.courseContent.flatItemsList.firstOrNull { it.id == id } ?: return
        // Non-members, locked lessons and video links fall through to a plain open.
        if (!space.isMember || feature.isLocked(id) || item.isVideoLink) {
            onItemClicked(id)
            return
        }
        // Taps are ignored while this lesson is still resolving or loading.
        val playback = playbackSnapshot.playback?.takeIf { it.postId == id }
        val resolving = playbackSnapshot.resolvingPostId == id || playback?.isLoading == true
        if (resolving) return
        // If this lesson already owns the playback, the tap toggles play and pause; otherwise
        // playback starts, and playLesson is given onItemClicked as a fallback.
        if (playback != null) {
            actions.togglePlayPause(id)
        } else {
            actions.playLesson(space, id) { onItemClicked(id) }
        }
    }

    // When playback moves off a lesson of this course, its last position is folded into the saved positions.
    private fun positionsAfterChange(
        previous: CoursePlaybackSnapshot,
        current: CoursePlaybackSnapshot,
    ): Map<Long, VideoPosition> {
        // A lesson counts as ended only when the current snapshot has a different post id or no
        // playback at all: previous 7 and current 9 ends 7, while previous 7 and current 7 returns
        // the map unchanged.
        val ended = previous.playback
            ?.takeIf { it.postId != current.playback?.postId }
            ?: return positionsMap
        val isInCourse = course.courseContent.flatItemsList.any { it.id == ended.postId }
        // Positions are kept only for members and only for posts that belong to this course.
        return if (space.isMember && isInCourse) {
            savedPositions.afterPlaybackEnds(positionsMap, ended)
        } else {
            positionsMap
        }
    }

    private fun resetProgress() {
        viewModelScope.launch {
            // The Boolean result of the reset decides which of the two toasts is shown.
            if (courseProgressService.resetCourseProgress(space)) {
                ToastController.showToast(CourseConstants.ContinueProgress.RESET_PROGRESS_TOAST)
            } else {
                ToastController.showToast(CourseConstants.ContinueProgress.RESET_PROGRESS_ERROR)
            }
        }
    }

    private fun refreshScreen() {
        val rows = buildRows()
        val courseFeature = space.courseFeature
        // The completed banner needs all of these at once: a member who is not a host or
        // moderator, progress display turned on, an overview id, non-empty content and a completed
        // course.
        val progressModel = if (space.isMember &&
            !space.isHostOrModerator &&
            courseFeature.shouldShowCourseProgress &&
            courseFeature.hasOverviewId &&
            !courseFeature.courseContent.isEmpty &&
            courseFeature.isCourseCompleted
        ) {
            val isResetEnabled = space.isFeatureFlagEnabled(FeatureFlag.ALLOW_RESET_TOC_PROGRESS)
            // The bar is drawn full at progress 1; the reset callback is supplied only when the
            // reset feature flag is on.
            CourseProgressModel(
                label = MNString.fromStringRes(
                    R.string.you_completed_every_lesson_template,
                    space.courseFeature.getLessonSiloPart(SiloData.SiloPart.SINGULAR)
                ),
                description = MNString.fromStringRes(R.string.notify_you_when_more_material_available_template),
                progress = 1f,
                shouldShowFullBar = true,
                shouldShowNotifyMe = true,
                shouldShowResetProgress = false,
                resetProgressText = MNString.fromStringRes(R.string.reset_progress_confirmation_title),
                resetProgressSubText = MNString.fromStringRes(
                    R.string.reset_progress_confirmation_description_template,
                    space.courseFeature.getCourseContentSiloPart(SiloData.SiloPart.SINGULAR),
                    space.courseFeature.getQuizSiloPart(SiloData.SiloPart.SINGULAR)
                ),
                resetProgressEnabled = isResetEnabled,
                resetProgress = if (isResetEnabled) {
                    ::resetProgress
                } else {
                    null
                }
            )
        } else {
            null
        }
        val emptyContentModel = CourseEmptyContent.of(space)
        val continueItemId = space.courseFeature.currentLessonId()
        // Progress on the overview lesson alone does not count: the map {overviewId to 1.0} with
        // overall progress 0 gives false.
        val hasStartedProgress = space.courseFeature.courseProgress.lessonProgressMap.any {
            it.key != space.courseFeature.overviewId && it.value > 0
        } || space.courseFeature.overallCourseProgress > 0
        // The continue banner shows for started but unfinished courses, so it never appears
        // together with the completed banner; it also needs a current lesson to jump to.
        val continueProgressModel = if (space.isMember &&
            !space.isHostOrModerator &&
            hasStartedProgress &&
            !space.courseFeature.isCourseCompleted &&
            continueItemId != null &&
            !space.courseFeature.courseContent.isEmpty
        ) {
            val isResetEnabled = space.isFeatureFlagEnabled(FeatureFlag.ALLOW_RESET_TOC_PROGRESS)
            ContinueProgressModel(
                label = MNString.fromStringRes(R.string.toc_continue_progress),
                onContinueClicked = { onItemClicked(continueItemId) },
                resetProgress = if (isResetEnabled) {
                    {
                        // resetProgress only launches the reset, so this refresh is requested
                        // without waiting for the reset's result.
                        resetProgress()
                        refreshData()
                    }
                } else {
                    null
                }
            )
        } else {
            null
        }

        // A full replacement clears isLoading and swaps the banners and rows together.
        _screenState.value = TocScreenModel(
            completedCourse = progressModel,
            emptyState = emptyContentModel,
            continueProgress = continueProgressModel,
            displayType = space.courseFeature.tableOfContentsDisplayStyle
                ?: TableOfContentsDisplayType.THUMBNAIL,
            currentItemId = space.courseFeature.currentLessonId(),
            rows = rows,
            isLoading = false,
            onRefresh = ::refreshData,
        )
    }

    private fun updateRows() {
        val rows = buildRows()
        // Only the rows change; the banners and loading flag from the last full refresh are kept.
        _screenState.update { it.copy(rows = rows) }
    }

    fun restartObserver() {
        // Cancelling the previous collector leaves at most one presentState collector writing
        // positionsMap.
        playbackJob?.cancel()
        if (!space.isMember) {
            // Non-members have no saved positions.
            if (positionsMap.isNotEmpty()) {
                // Rows are rebuilt only when clearing the positions actually changes something.
                positionsMap = emptyMap()
                updateRows()
            }
            return
        }
        playbackJob = viewModelScope.launch {
            courseProgressService.presentState
                .collect { presentState ->
                    positionsMap = when (presentState) {
                        // Loading and error states keep the current positions, so the rows do not
                        // go blank during a reload or after a failure.
                        ProgressPresentState.Loading,
                        ProgressPresentState.LoadError,
                        -> positionsMap

                        is ProgressPresentState.Loaded ->
                            savedPositions.positionsFor(ProgressScope.Course(space.id))

                        // An empty progress state clears every saved position.
                        ProgressPresentState.Empty -> emptyMap()
                    }
                    updateRows()
                }
        }
    }

    fun handleTocProgressReset() {
        refreshData()
    }

    fun refreshData() {
        // Loading is flagged before the reload starts; onError only clears that flag and leaves
        // the existing rows and banners in place.
        _screenState.update { it.copy(isLoading = true) }

        actions.refreshCourse(
            space = space,
            onReady = ::refreshScreen,
            onError = {
                _screenState.update { state -> state.copy(isLoading = false) }
            },
        )
    }

    /**
     * Supplies the space and progress service that TocViewModel needs, since the default provider
     * cannot pass constructor arguments.
     */
    class Factory(
        private val space: FlexSpace,
        private val courseProgressService: CourseProgressService
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only TocViewModel or one of its supertypes is accepted; any other class goes to
            // IllegalArgumentThrower.
            if (modelClass.isAssignableFrom(TocViewModel::class.java)) {
                modelClass.cast(TocViewModel(space, courseProgressService))?.let { return it }
                DebugLogger.checkFailed("Required value was null.")
            } else {
                IllegalArgumentThrower.raise("Unknown ViewModel class: ${modelClass.simpleName}")
            }
            // create returns only from the successful cast, so every other path ends in this
            // exception.
            throw IllegalArgumentException()
        }
    }
}
