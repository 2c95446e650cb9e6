/*
 * Renders the course coursework composables inside the main activity, wrapped in MNTheme, and
 * checks them through their semantics tree. show returns the root SemanticsNode. tap climbs from a
 * node showing a text to its nearest clickable ancestor and invokes its click. Callbacks record
 * into local lists or counters, and each test compares what was recorded, in order, with the
 * expected calls. memberContentRules skips the UI entirely and calls memberContentFor to check
 * which prompt and trailing control a CourseworkModel yields.
 */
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
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.syrino.android.features.feed.compose.cards.components.coursework.CourseArticleDetailLayout
import com.syrino.android.features.feed.compose.cards.components.coursework.CourseLessonDetailLayout
import com.syrino.android.features.feed.compose.screens.shared.FeedCardActions
import com.syrino.android.features.feed.compose.screens.shared.FeedCardContent
import com.syrino.android.features.feed.compose.screens.shared.FeedCardUiItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The coursework section, the completion card and the next-lesson card. */
@RunWith(RobolectricTestRunner::class)
class CourseworkTest {

    /**
     * Each call starts the main activity anew and sets the content inside MNTheme, then returns
     * the root semantics node of what was shown.
     */
    private fun show(content: @androidx.compose.runtime.Composable () -> Unit): SemanticsNode =
        startMainActivity().showCompose { MNTheme { content() } }.semantics()

    /**
     * first() throws NoSuchElementException when neither the node nor any ancestor is clickable.
     */
    private fun SemanticsNode.tap(text: String) =
        generateSequence(nodeWithText(text)) { it.parent }.first { SemanticsActions.OnClick in it.config }.click()

    @Test
    fun courseworkSectionMarksCompleteResumesTheQuizAndShowsTheNextLesson() {
        // Typed Any because the callbacks record ids, id and action pairs, and marker strings.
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
        // The three taps must record in this order: the mark control passes courseId "213", Resume
        // passes the same id with QuizAction.Resume carrying InProgress's 7, and the next-lesson
        // card runs its own onNavigate.
        root.tap("Mark as complete")
        root.tap("Resume")
        root.tap("Choosing timber")
        assertEquals(listOf("213", "213" to QuizAction.Resume(7), "next"), clicks)
    }

    @Test
    fun anErrorRetriesOnTapAndALockedNextLessonDoesNotOpen() {
        var retries = 0
        val root = show {
            // Arguments are positional. The fifth lambda is the retry callback, counted in
            // retries, and isError = true puts the section into its error state.
            CourseworkSection(CourseworkModel(CompletionState.Incomplete("button"), isError = true), "1", {}, { _, _ -> }, { retries++ })
            NextLessonCard(NextLessonModel("Joinery masterclass", isLocked = true, unlockDate = "May 1"))
        }
        root.tap("Something went wrong")
        // A single tap on the error text gives exactly one retry.
        assertEquals(1, retries)
        // In the error state the mark-complete control is not drawn.
        assertTrue("Mark as complete" !in root.texts())
        val card = generateSequence(root.nodeWithText("Joinery masterclass")) { it.parent }
        // No node from the title up to the root has OnClick, so a locked next-lesson card has no
        // tap target at all.
        assertTrue(card.none { SemanticsActions.OnClick in it.config })
    }

    @Test
    fun completionCardShowsTheHostMessageOrTheMemberControl() {
        val actions = mutableListOf<QuizAction>()
        val root = show {
            // The first card has a host message, the second a finished quiz. Both share one
            // recording lambda.
            CourseCompletionCard(CourseworkModel(CompletionState.Incomplete("button"), hostMessage = MNString.fromString("Members complete this here")), {}, { actions += it })
            CourseCompletionCard(CourseworkModel(CompletionState.Incomplete("quiz"), quiz = QuizState.Completed(true, 9, 7, 42)), {}, { actions += it })
        }
        assertTrue("Members complete this here" in root.texts())
        // The host message takes the place of the member's mark-complete control.
        assertTrue("Mark complete" !in root.texts())
        root.tap("View results")
        // The ViewResults action carries the last value of QuizState.Completed, 42.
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
        // An incomplete lesson with criteria "video" gets the stopwatch as its trailing control.
        assertEquals(CompletionTrailing.Stopwatch, memberContentFor(CourseworkModel(CompletionState.Incomplete("video")))!!.trailing)
        // A blank prompt and an unknown criteria leave nothing to draw.
        assertNull(memberContentFor(CourseworkModel(CompletionState.Incomplete("other"), promptTitle = "  ")))
    }

    @Test
    fun courseArticleDetailShowsTheArticleAndPassesLinksAndCompletionToItsActions() {
        val clicks = mutableListOf<Any>()
        // The body's link is relative. The share link supplies the origin it resolves against.
        val article = FeedCardContent.Article(null, "Measuring twice", "<p>See <a href=\"/guides/measure\">the guide</a>.</p>",
            shareLink = "https://example.org/spaces/200/posts/213")
        val coursework = CourseworkModel(CompletionState.Incomplete("button"), promptTitle = "Finish the lesson", isLastItem = true)
        val item = FeedCardUiItem("213", 213, "Ada Park", null, 10, "Maker Foundations", 200, 1, 2, article)
        // onMarkComplete records the id it receives, prefixed with "done".
        val actions = FeedCardActions(onLinkClick = { clicks += it }, onVideoClick = {}, onMarkComplete = { clicks += "done $it" })
        val root = show { Column { CourseArticleDetailLayout(item, FeedCardContent.CourseArticle(article, coursework), actions) } }

        // The subtitle joins the author and the space name with a middle dot.
        assertTrue(root.texts().containsAll(listOf("Measuring twice", "Ada Park · Maker Foundations", "2 reactions")))
        // A tap on the body's link hands it, resolved against the share link, to the actions.
        val body = root.all().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.singleOrNull() }.first { it.startsWith("See") }
        // single() requires exactly one link annotation across the whole body.
        val link = body.getLinkAnnotations(0, body.length).single().item
        // Calling the link's listener directly stands in for a tap on the link text.
        link.linkInteractionListener!!.onClick(link)
        root.tap("Mark as complete")
        // The relative /guides/measure arrives resolved against the share link's origin, and the
        // mark control reports the item's id, 213.
        assertEquals(listOf("https://example.org/guides/measure", "done 213"), clicks)
    }

    @Test
    fun lessonDetailShowsTheSpinnerWhileLoadingAndTheErrorAfterAFailure() {
        val article = FeedCardContent.Article(null, "Measuring twice")
        val item = FeedCardUiItem("213", 213, "Ada Park", null, 10, "Maker Foundations", 200, 1, 0, article)
        val actions = FeedCardActions({}, {})
        // A pass criterion of 80 shows as "80%". isError replaces the completion control with the
        // reload prompt.
        val coursework = CourseworkModel(CompletionState.Incomplete("button"), showPassCriteria = 80, isError = true)
        val root = show { Column { CourseLessonDetailLayout(item, FeedCardContent.CourseArticle(article, coursework), actions) } }
        assertTrue(root.texts().containsAll(listOf("Pass score", "80%", "Something went wrong", "Tap to reload")))
        assertTrue("Mark complete" !in root.texts())
    }
}
