package com.syrino.android.features.course.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.json.CourseContentTinyData
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.feed.compose.cards.components.coursework.CompletionState
import com.syrino.android.features.feed.compose.cards.components.coursework.CourseworkModel
import com.syrino.android.features.feed.compose.cards.components.coursework.CourseworkSection
import com.syrino.android.features.feed.compose.cards.components.coursework.NextLessonModel
import com.syrino.android.ui.compose.components.spacer.VerticalSpacer200
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil
import unnamed.ErrorHandler2
import unnamed.ItemClickHandler

/**
 * A lesson of a course, opened from its table of contents: its title and the coursework section
 * (mark complete, the next lesson or the end of the course). Marking complete goes to the server.
 */
class CourseLessonFragment : MBFragment() {

    private var lesson by mutableStateOf(CourseContentTinyData())
    private var isLoading by mutableStateOf(false)
    private var isError by mutableStateOf(false)

    private val space: FlexSpace
        get() = FlexSpace.get(lesson.spaceId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lesson = getArgumentSafe(ARG_LESSON, lesson)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                MNTheme {
                    Column(
                        Modifier.fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .padding(MNTheme.spaces.mobileHorizontalMargin)
                    ) {
                        TextComponent(TextModel(lesson.title.toMNString()), MNTheme.typography.headingMedium)
                        VerticalSpacer200()
                        CourseworkSection(
                            model = courseworkModel(),
                            courseId = lesson.id.toString(),
                            onLessonClick = { markComplete() },
                            onQuizAction = { _, _ -> },
                            onRetry = ::markComplete,
                        )
                    }
                }
            }
        }

    private fun courseworkModel(): CourseworkModel {
        val course = space.courseFeature
        val items = course.courseContent.flatItemsList.filter { it.isLesson || it.isQuiz }
        val next = items.getOrNull(items.indexOfFirst { it.id == lesson.id } + 1)
            ?.takeIf { items.any { it.id == lesson.id } }
        return CourseworkModel(
            completion = if (lesson.completed) CompletionState.Completed(next != null)
            else CompletionState.Incomplete(lesson.promptType ?: ""),
            nextLesson = next?.let {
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
        )
    }

    private fun markComplete() {
        isLoading = true
        isError = false
        NetworkPresenter.completeCourseItem(this, lesson.spaceId, lesson.id, { completed ->
            lesson = completed
            isLoading = false
            space.refresh(this, {}, { DialogUtil.showError(it) })
        }, {
            isLoading = false
            isError = true
        })
    }

    private fun openLesson(item: CourseContentTinyData) {
        space.courseFeature.handleCourseworkNavigation(item.id, item.promptType, ItemClickHandler(item, 0), ErrorHandler2(11))
    }

    companion object {
        private const val ARG_LESSON = "lesson"

        @JvmStatic
        fun create(lesson: CourseContentTinyData): CourseLessonFragment = CourseLessonFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_LESSON, lesson) }
        }
    }
}
