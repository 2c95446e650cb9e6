/*
 * Opens a course section by deep link in MainActivity against a StubServer and checks the lessons
 * it shows. It checks them at first and again after the stored course JSON is edited and the space
 * is refreshed. Texts are gathered from both plain TextViews and Compose semantics. A last test
 * checks that ErrorHandler sends a space to LockedContentFragment.
 */
package com.syrino.android.features.course

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.features.course.screens.CourseContentFragment
import com.syrino.android.features.course.screens.LockedContentFragment
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.features.feed.restartComposeDispatcher
import com.syrino.android.testing.allSemantics
import com.syrino.android.testing.startMainActivity
import com.syrino.android.testing.texts
import com.syrino.stub.StubServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ErrorHandler

/** A course section opened by its link, against the stand-in backend, and the locked-content sink. */
@RunWith(RobolectricTestRunner::class)
class CourseContentTest {

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        // The Compose dispatcher is restarted before the server and activity start.
        restartComposeDispatcher()
        server = StubServer.start()
        Config.setServerUrl(server.url())
        AppSession.setActiveNetworkId(1)
        AppSession.setUserToken(1, "user-token-ada")
        startMainActivity()
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Collects the text of every TextView below the view, depth first.
     */
    private fun textViews(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A local polling loop that advances the looper 20 ms, then sleeps 5 ms of real time. It fails
     * once 30 seconds of wall time pass, and a final idle runs anything the last step queued.
     */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            assertTrue("Timed out", System.currentTimeMillis() < end)
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts on screen, the views' and Compose's. */
    private fun shown(): List<String> {
        val view = FragmentNavigator.getCurrentFragment()!!.requireView()
        // Texts are trimmed, so surrounding spaces don't break the equality checks.
        return (textViews(view) + view.allSemantics().flatMap { it.texts() }).map { it.trim() }
    }

    /** Opens section 210 by its link: the three lesson cards and the spacer after them, once the member's posts have loaded. */
    private fun openSection(): CourseContentFragment {
        DeepLinkManager.handleLink("syrino://spaces/200/course/210", true) {}
        // The wait ends when the fragment holds four preview cards.
        awaitMain { (FragmentNavigator.getCurrentFragment() as? CourseContentFragment)?.previewCards?.size == 4 }
        return FragmentNavigator.getCurrentFragment() as CourseContentFragment
    }

    @Test
    fun sectionLinkShowsTheSectionWithItsLessons() {
        openSection()
        val shown = shown()
        val expected = listOf("Getting Started", "Everything you need before your first cut.",
            "Setting up your workshop", "Benches, light and the tools to start with.", "Safety first", "Measuring twice")
        assertTrue(shown.toString(), shown.containsAll(expected))
    }

    @Test
    fun aSectionLoadedAgainShowsItsLessonsAsTheyNowAre() {
        val fragment = openSection()
        // The stored JSON is edited in place: the first nested lesson of item 1 is renamed.
        val course = server.store().find("course_spaces", "id", 200).getAsJsonObject("course")
        course.getAsJsonArray("items")[1].asJsonObject.getAsJsonArray("nested_lessons")[0].asJsonObject.addProperty("title", "Setting up your shop")
        var refreshed = false
        // refresh is called with a null first argument. Only the success callback sets the flag
        // and failures are ignored, so a failed refresh ends in the 30-second timeout.
        FlexSpace.get(200).refresh(null, { refreshed = true }, {})
        awaitMain { refreshed }
        // Posts are reloaded only after the space refresh finished, then the renamed lesson is
        // awaited.
        fragment.loadPosts()
        awaitMain { "Setting up your shop" in shown() }
    }

    @Test
    fun aSectionLoadedAgainWithALessonFewerShowsOnlyTheOthers() {
        val fragment = openSection()
        val course = server.store().find("course_spaces", "id", 200).getAsJsonObject("course")
        // The third nested lesson of item 1 is removed, so the reload is awaited as three preview
        // cards.
        course.getAsJsonArray("items")[1].asJsonObject.getAsJsonArray("nested_lessons").remove(2)
        var refreshed = false
        FlexSpace.get(200).refresh(null, { refreshed = true }, {})
        awaitMain { refreshed }
        fragment.loadPosts()
        awaitMain { fragment.previewCards.size == 3 }
        val shown = shown()
        // The lesson before the removed one still shows, and the removed one no longer does.
        assertTrue(shown.toString(), "Safety first" in shown && "Measuring twice" !in shown)
    }

    @Test
    fun lockedContentSinkOpensTheLockedPopupOfTheSpace() {
        // A dark loading dialog is shown first. The handler must still lead to
        // LockedContentFragment once the looper idles.
        LoadingDialog.showDark()
        ErrorHandler(26).accept(FlexSpace.get(200))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(FragmentNavigator.getCurrentFragment() is LockedContentFragment)
    }
}
