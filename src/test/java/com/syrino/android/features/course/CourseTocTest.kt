/*
 * Drives the course table of contents end to end under Robolectric. Each test boots the main
 * activity signed in to network 1 of a fresh StubServer, opens the TOC by a navigation command, a
 * tap or a view-model call, and then polls with awaitMain until a fragment, the view model's
 * screen state or the server's store reaches the expected value. awaitMain and composeRoot work as
 * a pair: the looper runs in 20 ms slices, and the current fragment's Compose root is measured on
 * every pass so that lazy rows get composed. openToc returns only once the nine TOC entries are
 * loaded, so callers can read screenModel synchronously. Server-side effects are checked through
 * the store's course_progress rows for user 10.
 */
package com.syrino.android.features.course

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import com.syrino.android.R
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToSpace
import com.syrino.android.app.navigation.commands.NavigateToTableOfContents
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.course.models.TableOfContentsFragmentViewModel
import com.syrino.android.features.course.screens.CourseLessonFragment
import com.syrino.android.features.course.screens.LockedContentFragment
import com.syrino.android.features.course.screens.TableOfContentsComposeFragment
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.syrino.android.features.feed.restartComposeDispatcher
import com.syrino.android.features.flexspaces.fragments.FlexSpaceFragment
import com.syrino.android.testing.click
import com.syrino.android.testing.nodeWithText
import com.syrino.android.testing.semantics
import com.syrino.android.testing.startMainActivity
import com.syrino.android.testing.texts
import com.syrino.android.utils.sendNavigationCommand
import com.syrino.stub.StubServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ProgressResetAction

/** The course TOC opened by a navigation command, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
// Tall enough for the TOC's rows above the home's tab bar.
@org.robolectric.annotation.Config(qualifiers = "h800dp")
class CourseTocTest {

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        // Runs first, before the server and the activity exist, so nothing this test composes
        // starts before the dispatcher restart.
        restartComposeDispatcher()
        server = StubServer.start()
        // The URL and the token for network 1 must be in place before startMainActivity, so the
        // activity's first requests go to this server as a signed-in user.
        Config.setServerUrl(server.url())
        AppSession.setActiveNetworkId(1)
        AppSession.setUserToken(1, "user-token-ada")
        startMainActivity()
    }

    @After
    fun stopServer() = server.stop()

    /** Runs the main looper, frames included, until [done] holds. */
    private fun awaitMain(done: () -> Boolean) {
        // A wall-clock deadline of 30 seconds, checked after every pass.
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            // idleFor advances the looper's clock by 20 ms and runs every task due by then,
            // delayed posts included.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Robolectric draws no frames: measuring composes a lazy list's items.
            composeRoot(FragmentNavigator.getCurrentFragment()?.view)?.measureAndLayoutForTest()
            // Fails once the deadline passes, so a condition that never holds ends the test
            // instead of hanging it.
            assertTrue("Timed out", System.currentTimeMillis() < end)
            // A short real sleep lets work off the main thread, such as server responses, make
            // progress between passes.
            Thread.sleep(5)
        }
    }

    /**
     * Depth-first search that returns the first ViewRootForTest under the view. It returns null
     * for a null view or a tree without a Compose root, and the measuring step is then skipped.
     */
    private fun composeRoot(view: View?): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun openToc(): TableOfContentsFragmentViewModel {
        sendNavigationCommand(NavigateToTableOfContents(200))
        // Nine is the number of TOC entries the server's course 200 yields, sections and lessons
        // together. The safe casts keep the check false until the TOC fragment, its view model and
        // the model all exist.
        awaitMain { (FragmentNavigator.getCurrentFragment() as? TableOfContentsComposeFragment)?.viewModel?.screenModel?.value?.allItems?.size == 9 }
        // The plain cast cannot fail here, because the wait above only ends on a TOC fragment.
        return (FragmentNavigator.getCurrentFragment() as TableOfContentsComposeFragment).viewModel
    }

    /**
     * User 10 is the user behind the token set in startServer.
     */
    private fun storedProgress() = server.store().filter("course_progress", "user_id", 10)

    @Test
    fun theTocShowsTheCourseWithProgressAndALessonOpensAndCompletes() {
        // The model is read once: every assertion below checks this snapshot, taken right after
        // loading.
        val model = openToc().screenModel.value
        // The current lesson ("Safety first") is in Getting Started, which alone starts expanded.
        assertEquals(setOf(210L), model.expandedSectionIds)
        val progress = model.courseProgressModel!!
        assertEquals("Getting Started", progress.label.toString())
        assertEquals("Safety first", progress.description.toString())
        // One of six counted items is done: 1/6 ≈ 0.167, within 0.01 of the value. The on-screen
        // "17% complete" is this fraction rounded.
        assertEquals(1f / 6, progress.progress, 0.01f)
        // Rows: completed, current and locked as the stand-in stores them.
        assertTrue(model.allItems.single { it.id == 211L }.isCompleted)
        assertTrue(model.allItems.single { it.id == 212L }.isCurrent)
        assertTrue(model.allItems.single { it.id == 223L }.isLocked)

        // Opens a lesson by its id directly, bypassing row taps.
        model.onItemClicked(213)
        awaitMain { FragmentNavigator.getCurrentFragment() is CourseLessonFragment }
        val lesson = FragmentNavigator.getCurrentFragment()!!.requireView().semantics()
        val texts = lesson.texts().map { it.trim() }
        // The lesson detail layout: title, author and space, body, completion card, next lesson.
        assertTrue(texts.toString(), texts.containsAll(listOf("Measuring twice", "Ada Park", "Maker Foundations",
            "Measure every cut twice before you make it. See the measuring guide.", "Finished this lesson?", "Mark complete", "Up next", "Choosing timber")))
        // The text node is usually not the clickable one, so the search climbs its parents to the
        // first node that has an OnClick action. first() throws if no ancestor has one.
        generateSequence(lesson.nodeWithText("Mark complete")) { it.parent }.first { SemanticsActions.OnClick in it.config }.click()
        // The tap saves asynchronously, so the wait polls the store for post 213's row reaching
        // progress 100.
        awaitMain { storedProgress().any { it.asJsonObject["post_id"].asLong == 213L && it.asJsonObject["progress"].asInt == 100 } }
        // The confirmation text appears only after the save, so it is awaited separately.
        awaitMain { "Nice work! You completed this lesson." in FragmentNavigator.getCurrentFragment()!!.requireView().semantics().texts() }

        // The next lesson's card opens it.
        generateSequence(FragmentNavigator.getCurrentFragment()!!.requireView().semantics().nodeWithText("Choosing timber")) { it.parent }
            .first { SemanticsActions.OnClick in it.config }.click()
        // The new lesson's first text is its title, which shows that the next lesson replaced the
        // current one.
        awaitMain { (FragmentNavigator.getCurrentFragment() as? CourseLessonFragment)?.view?.semantics()?.texts()?.firstOrNull() == "Choosing timber" }
    }

    @Test
    fun backFromALessonOfTheSpacesCourseTabTheTocLoadsAgain() {
        // Opens space 200. Its course tab hosts the TOC as a child fragment of FlexSpaceFragment
        // rather than as the current fragment.
        sendNavigationCommand(NavigateToSpace(200))
        // A lambda, so every check looks the fragment up again. singleOrNull gives null while no
        // TOC child exists or while more than one does.
        val toc = {
            (FragmentNavigator.getCurrentFragmentNonDialog() as? FlexSpaceFragment)?.childFragmentManager?.fragments
                ?.filterIsInstance<TableOfContentsComposeFragment>()?.singleOrNull()
        }
        awaitMain { toc()?.viewModel?.screenModel?.value?.allItems?.size == 9 }
        toc()!!.viewModel.screenModel.value.onItemClicked(213)
        awaitMain { FragmentNavigator.getCurrentFragment() is CourseLessonFragment }

        // Back pops the lesson and returns to the space's course tab.
        MBApplication.mainActivity.onBackPressedDispatcher.onBackPressed()
        // The TOC's view is made anew and refreshes it: the refresh ends and its spinner stops. One
        // task at a time, since a spinner that never stops keeps the looper from ever going idle.
        val end = System.currentTimeMillis() + 30_000
        // Loops until the TOC has a view again and its model no longer reports loading. runOneTask
        // advances one task per pass rather than idling the whole queue.
        while (toc()?.view == null || toc()!!.viewModel.screenModel.value.isLoading) {
            shadowOf(Looper.getMainLooper()).runOneTask()
            assertTrue("The TOC still loads", System.currentTimeMillis() < end)
            Thread.sleep(1)
        }
        // Once loading stops, the rows still need composing, so awaitMain with its layout passes
        // follows.
        awaitMain { "Measuring twice" in toc()!!.requireView().semantics().texts() }
    }

    @Test
    fun theTocRowsAppearOnScreenOnceLoaded() {
        openToc()
        awaitMain {
            // "17% complete" is the 1/6 progress checked in the first test, rounded to a whole
            // percent.
            FragmentNavigator.getCurrentFragment()!!.requireView().semantics().texts()
                .containsAll(listOf("Safety first", "17% complete", "Getting Started", "Setting up your workshop", "Measuring twice"))
        }
    }

    @Test
    fun aContinuousPlaybackCourseShowsTheRedesignedTocOnScreenAndARowOpensItsLesson() {
        // Edited in the server's store before navigating, so the first fetch of course 200 already
        // carries continuous_playback = true.
        server.store().find("course_spaces", "id", 200).getAsJsonObject("course").addProperty("continuous_playback", true)
        sendNavigationCommand(NavigateToTableOfContents(200))
        // Empty while there is no fragment or view yet, so the wait simply retries.
        val screen = { FragmentNavigator.getCurrentFragment()?.view?.semantics()?.texts().orEmpty() }
        awaitMain { "Measuring twice" in screen() }
        assertTrue(screen().toString(), screen().containsAll(listOf("Continue where you left off", "Getting Started", "Safety first")))

        // Clicks the row through its nearest clickable ancestor, just as the lesson's buttons are
        // clicked above.
        generateSequence(FragmentNavigator.getCurrentFragment()!!.requireView().semantics().nodeWithText("Measuring twice")) { it.parent }
            .first { SemanticsActions.OnClick in it.config }.click()
        awaitMain { FragmentNavigator.getCurrentFragment() is CourseLessonFragment }
    }

    @Test
    fun resetProgressGoesToTheServerAndTheTocShowsTheNewState() {
        val viewModel = openToc()
        // Invoking the action on the TOC's own view model sends the reset to the server.
        ProgressResetAction(viewModel, 2).invoke()

        // Both sides must agree: the store has no progress rows left for user 10, and the view
        // model reports zero progress.
        awaitMain { storedProgress().isEmpty && viewModel.screenModel.value.courseProgressModel?.progress == 0f }
        val model = viewModel.screenModel.value
        // With nothing done, the overview is the current item again and nothing shows completed.
        assertEquals("Welcome to Maker Foundations", model.courseProgressModel!!.label.toString())
        // none passes on an empty list too. openToc has already confirmed that nine rows exist.
        assertTrue(model.allItems.none { it.isCompleted })
    }

    @Test
    fun aLockedLessonOpensTheLockedPopupWhoseButtonGoesToTheToc() {
        // Item 223 is the row the first test shows as locked.
        openToc().screenModel.value.onItemClicked(223)
        // The locked popup is a fragment inside FullScreenContainerDialog rather than a navigation
        // destination, so the wait checks the dialog's current fragment.
        awaitMain { FullScreenContainerDialog.getInstance()?.currentFragment is LockedContentFragment }
        val popup = FullScreenContainerDialog.getInstance()!!.currentFragment!!
        // The dialog's fragment is created before its view, so the text lookup waits for the view.
        awaitMain { popup.view != null }
        // The popup is built from classic views, so its texts come from TextViews, not from
        // Compose semantics.
        val texts = popup.requireView().textViews().map { it.text.toString() }
        assertTrue(texts.toString(), "This lesson of Maker Foundations is locked" in texts)
        assertTrue(texts.toString(), "You last left off at Safety first in Maker Foundations." in texts)

        // The button is found by its exact text and clicked directly. single() fails if that text
        // appears zero times or more than once.
        popup.requireView().textViews().single { it.text.toString() == "Go to the course table of contents" }.performClick()
        // Both must hold: the dialog has closed, and navigation has landed on the TOC.
        awaitMain { !FullScreenContainerDialog.isShowing() && FragmentNavigator.getCurrentFragment() is TableOfContentsComposeFragment }
    }

    /**
     * Depth-first collection of every TextView under the view, including subclasses such as
     * Button.
     */
    private fun View.textViews(): List<TextView> = when (this) {
        is TextView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).textViews() }
        else -> emptyList()
    }

    @Test
    fun statusIconsFollowCompletionThenCurrentThenLockThenType() {
        // A map from row id to icon. A lookup for an id that has no row also returns null.
        val items = openToc().screenModel.value.allItems.associate { it.id to it.statusIcon }
        // Item 211 is completed, so the check icon wins over everything else.
        assertEquals(R.drawable.check_16, items[211L])
        // In list display the current lesson keeps its type icon (video), not the dashed marker.
        assertEquals(R.drawable.video_16, items[212L])
        assertEquals(R.drawable.text_rounded_16, items[213L])
        // Item 222 is not completed, current or locked, so its type icon shows.
        assertEquals(R.drawable.milestone_16, items[222L])
        // Item 223 is locked, and the lock outranks its type.
        assertEquals(R.drawable.lock, items[223L])
        // Passes whether row 220 has a null icon or there is no row with that id.
        assertNull(items[220L])
    }
}
