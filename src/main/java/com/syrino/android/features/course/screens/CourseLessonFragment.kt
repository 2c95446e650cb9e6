/*
 * Shows one course lesson in a Compose view and lets the user mark it complete. The lesson arrives
 * as a serialized argument and is held in Compose state together with the loading and error flags.
 * Any change to those three recomposes the content, which rebuilds the feed item, the article and
 * the coursework model from the current lesson and its space. Marking complete sends the request
 * to the server, replaces the lesson with the server's copy and then refreshes the space. The
 * next-lesson card opens the following lesson or quiz through the course feature's navigation.
 */
package com.syrino.android.features.course.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.json.CourseContentTinyData
import com.syrino.android.data.json.SiloData
import com.syrino.android.features.feed.compose.cards.components.coursework.CompletionState
import com.syrino.android.features.feed.compose.cards.components.coursework.CourseLessonDetailLayout
import com.syrino.android.features.feed.compose.cards.components.coursework.CourseworkModel
import com.syrino.android.features.feed.compose.cards.components.coursework.NextLessonModel
import com.syrino.android.features.feed.compose.screens.shared.FeedCardActions
import com.syrino.android.features.feed.compose.screens.shared.FeedCardContent
import com.syrino.android.features.feed.compose.screens.shared.FeedCardUiItem
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil
import unnamed.ErrorHandler2
import unnamed.ItemClickHandler

/**
 * A lesson of a course, opened from its table of contents, drawn by the first commit's
 * CourseLessonDetailLayout: title, author, body, the completion card (mark complete goes to the
 * server) and the next lesson or the end of the course. The first commit's own host of that layout
 * (the post detail screen) is not in the tree; this screen hosts it.
 */
class CourseLessonFragment : MBFragment() {

    /**
     * Held in Compose state so that swapping in the server's copy after mark complete redraws the
     * screen; it is an empty lesson until onCreate reads the argument.
     */
    private var lesson by mutableStateOf(CourseContentTinyData())
    /**
     * markComplete sets both flags: loading while the request runs, error once it fails.
     * courseworkModel reads them, so the completion card follows each change.
     */
    private var isLoading by mutableStateOf(false)
    private var isError by mutableStateOf(false)

    /**
     * Looked up by the lesson's space id on every read, so it always follows whichever lesson is
     * current.
     */
    private val space: FlexSpace
        get() = FlexSpace.get(lesson.spaceId)

    /**
     * Built once per fragment, but the lambdas read lesson only when they run, so they act on the
     * lesson shown at tap time.
     */
    private val actions = FeedCardActions(
        onLinkClick = { UrlUtil.handleUrl(it) },
        onVideoClick = { UrlUtil.handleUrl(it) },
        onArticleHeroTapped = { _, _, _ -> UrlUtil.handleUrl(lesson.mainImageUrl) },
        onMarkComplete = { markComplete() },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, since the composed content reads lesson from its first
        // frame.
        lesson = getArgumentSafe(ARG_LESSON, lesson)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                MNTheme {
                    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                        // The article appears twice: inside the feed item with only its hero image
                        // and title, and inside CourseArticle with the body, the video flags and
                        // the coursework model.
                        CourseLessonDetailLayout(feedItem(), FeedCardContent.CourseArticle(article(), courseworkModel()), actions)
                    }
                }
            }
        }

    /**
     * The reaction count is fixed at 0, and the club id comes from the current network rather than
     * from the lesson.
     */
    private fun feedItem(): FeedCardUiItem = FeedCardUiItem(
        id = lesson.id.toString(),
        postId = lesson.id,
        userName = lesson.authorName.orEmpty(),
        userAvatarUrl = lesson.authorAvatarUrl,
        authorId = lesson.authorId,
        spaceName = space.name,
        spaceId = lesson.spaceId,
        clubId = Network.current().id,
        reactionCount = 0,
        content = FeedCardContent.Article(lesson.mainImageUrl, lesson.title.orEmpty()),
    )

    /**
     * bodyVideoCompletion is true only when the prompt type is exactly "video"; a null prompt type
     * counts as not video.
     */
    private fun article() = FeedCardContent.Article(
        heroImageUrl = lesson.mainImageUrl,
        title = lesson.title.orEmpty(),
        rawBodyHtml = lesson.bodyHtml.orEmpty(),
        hasHeaderVideo = lesson.hasPlayableMedia,
        bodyVideoCompletion = lesson.promptType == "video",
    )

    private fun courseworkModel(): CourseworkModel {
        val course = space.courseFeature
        val items = course.courseContent.flatItemsList.filter { it.isLesson || it.isQuiz }
        // Say the lessons and quizzes are [A, B, Q]. For B, indexOfFirst gives 1, so next is Q.
        // For Q, index 3 is out of range and next is null, which makes isLastItem true. If the
        // lesson is missing from the list, indexOfFirst gives -1 and getOrNull(0) would return A,
        // so the takeIf drops it.
        val next = items.getOrNull(items.indexOfFirst { it.id == lesson.id } + 1)
            ?.takeIf { items.any { it.id == lesson.id } }
        // The course's singular word for a lesson, used in both the prompt title and the completed
        // message.
        val lessonName = course.getLessonSiloPart(SiloData.SiloPart.SINGULAR)
        // Completed carries whether a next item exists; Incomplete carries the prompt type, or an
        // empty string when it is null.
        return CourseworkModel(
            completion = if (lesson.completed) CompletionState.Completed(next != null)
            else CompletionState.Incomplete(lesson.promptType ?: ""),
            promptTitle = getString(R.string.lesson_completion_prompt_template, lessonName),
            nextLesson = next?.let {
                // The lock is checked when the model is built, and tapping passes the next item
                // itself to openLesson.
                NextLessonModel(
                    title = it.title,
                    imageUrl = it.mainImageUrl,
                    isLocked = course.isLocked(it.id),
                    onNavigate = { openLesson(it) },
                )
            },
            isLastItem = next == null,
            isLoading = isLoading,
            isError = isError,
            isRedesign = true,
            completedMessage = MNString.fromStringRes(R.string.nice_work_lesson_complete_template, lessonName),
        )
    }

    private fun markComplete() {
        isLoading = true
        // The old error is cleared before each attempt, so a retry after a failure shows loading
        // rather than the stale error.
        isError = false
        // On success the lesson is replaced with the returned data, which redraws it as completed,
        // and the space is then refreshed. A failed refresh only shows an error dialog and leaves
        // the completion in place.
        NetworkPresenter.completeCourseItem(this, lesson.spaceId, lesson.id, { completed ->
            lesson = completed
            isLoading = false
            space.refresh(this, {}, { DialogUtil.showError(it) })
        }, {
            // On failure the lesson is left unchanged, so the card stays incomplete and shows the
            // error.
            isLoading = false
            isError = true
        })
    }

    private fun openLesson(item: CourseContentTinyData) {
        // Which screen opens is decided by the course feature from the item's id and prompt type.
        space.courseFeature.handleCourseworkNavigation(item.id, item.promptType, ItemClickHandler(item, 0), ErrorHandler2(11))
    }

    companion object {
        private const val ARG_LESSON = "lesson"

        @JvmStatic
        fun create(lesson: CourseContentTinyData): CourseLessonFragment = CourseLessonFragment().apply {
            // The lesson is stored in the arguments under the same key onCreate reads, so it is
            // restored along with the fragment.
            arguments = Bundle().apply { putSerializable(ARG_LESSON, lesson) }
        }
    }
}
