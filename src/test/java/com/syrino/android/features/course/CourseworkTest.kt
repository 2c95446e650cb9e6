package com.syrino.android.features.course

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.course.compose.components.CompletionTrailing
import com.syrino.android.features.course.compose.components.CourseCompletionCard
import com.syrino.android.features.course.compose.components.memberContentFor
import com.syrino.android.features.feed.compose.cards.components.coursework.CompletionState
import com.syrino.android.features.feed.compose.cards.components.coursework.CourseworkModel
import com.syrino.android.features.feed.compose.cards.components.coursework.CourseworkSection
import com.syrino.android.features.feed.compose.cards.components.coursework.NextLessonCard
import com.syrino.android.features.feed.compose.cards.components.coursework.NextLessonModel
import com.syrino.android.features.feed.compose.cards.components.coursework.QuizAction
import com.syrino.android.features.feed.compose.cards.components.coursework.QuizState
import com.syrino.android.testing.all
import com.syrino.android.testing.click
import com.syrino.android.testing.nodeWithText
import com.syrino.android.testing.semantics
import com.syrino.android.testing.showCompose
import com.syrino.android.testing.startMainActivity
import com.syrino.android.testing.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The coursework section, the completion card and the next-lesson card. */
@RunWith(RobolectricTestRunner::class)
class CourseworkTest {

    private fun show(content: @androidx.compose.runtime.Composable () -> Unit): SemanticsNode =
        startMainActivity().showCompose { MNTheme { content() } }.semantics()

    private fun SemanticsNode.tap(text: String) =
        generateSequence(nodeWithText(text)) { it.parent }.first { SemanticsActions.OnClick in it.config }.click()

    @Test
    fun courseworkSectionMarksCompleteResumesTheQuizAndShowsTheNextLesson() {
        val clicks = mutableListOf<Any>()
        val root = show {
            CourseworkSection(
                model = CourseworkModel(
                    completion = CompletionState.Incomplete("button"),
                    promptTitle = "Finish the lesson",
                    quiz = QuizState.InProgress(7),
                    nextLesson = NextLessonModel("Choosing timber", onNavigate = { clicks += "next" }),
                ),
                courseId = "213",
                onLessonClick = { clicks += it },
                onQuizAction = { id, action -> clicks += id to action },
            )
        }
        root.tap("Mark as complete")
        root.tap("Resume")
        root.tap("Choosing timber")
        assertEquals(listOf("213", "213" to QuizAction.Resume(7), "next"), clicks)
    }

    @Test
    fun anErrorRetriesOnTapAndALockedNextLessonDoesNotOpen() {
        var retries = 0
        val root = show {
            CourseworkSection(CourseworkModel(CompletionState.Incomplete("button"), isError = true), "1", {}, { _, _ -> }, { retries++ })
            NextLessonCard(NextLessonModel("Joinery masterclass", isLocked = true, unlockDate = "May 1"))
        }
        root.tap("Something went wrong")
        assertEquals(1, retries)
        assertTrue("Mark as complete" !in root.texts())
        val card = generateSequence(root.nodeWithText("Joinery masterclass")) { it.parent }
        assertTrue(card.none { SemanticsActions.OnClick in it.config })
    }

    @Test
    fun completionCardShowsTheHostMessageOrTheMemberControl() {
        val actions = mutableListOf<QuizAction>()
        val root = show {
            CourseCompletionCard(CourseworkModel(CompletionState.Incomplete("button"), hostMessage = MNString.fromString("Members complete this here")), {}, { actions += it })
            CourseCompletionCard(CourseworkModel(CompletionState.Incomplete("quiz"), quiz = QuizState.Completed(true, 9, 7, 42)), {}, { actions += it })
        }
        assertTrue("Members complete this here" in root.texts())
        assertTrue("Mark complete" !in root.texts())
        root.tap("View results")
        assertEquals(listOf<QuizAction>(QuizAction.ViewResults(42)), actions)
    }

    @Test
    fun memberContentRules() {
        val done = MNString.fromString("Done")
        // A quiz wins over the completion state.
        assertEquals(
            CompletionTrailing.Quiz(QuizState.NotStarted),
            memberContentFor(CourseworkModel(CompletionState.Completed(), quiz = QuizState.NotStarted))!!.trailing,
        )
        // A completed lesson shows its completed message and no control.
        val completed = memberContentFor(CourseworkModel(CompletionState.Completed(), promptTitle = "Prompt", completedMessage = done))!!
        assertEquals(done, completed.prompt)
        assertNull(completed.trailing)
        assertEquals(CompletionTrailing.Stopwatch, memberContentFor(CourseworkModel(CompletionState.Incomplete("video")))!!.trailing)
        // A blank prompt and an unknown criteria leave nothing to draw.
        assertNull(memberContentFor(CourseworkModel(CompletionState.Incomplete("other"), promptTitle = "  ")))
    }
}
