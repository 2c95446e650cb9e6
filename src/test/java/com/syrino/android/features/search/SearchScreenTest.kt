/*
 * Drives the search screen in Robolectric against a local StubServer, opening it either with a
 * navigation command or by showing a SearchFragment directly, then reading the texts its views
 * show. The setup points the app config at the server, sets network 1 and a user token, caches one
 * FlexSpace and clears two private flags on Compose's AndroidUiDispatcher, all before the main
 * activity starts. The teardown idles the main looper before stopping the server. awaitTexts polls
 * on the main thread until every wanted text is shown, reading the fragment recorded by open or
 * else the navigator's current one, and each test asserts on the list it returns.
 */
package com.syrino.android.features.search

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config as AppConfigUrl
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import com.syrino.android.app.models.spaces.Spaces
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.awaitMain
import com.syrino.android.features.search.navigation.OpenSearchCommand
import com.syrino.android.features.search.screens.SearchFragment
import com.syrino.android.testing.startMainActivity
import com.syrino.android.utils.sendNavigationCommand
import com.syrino.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import org.robolectric.annotation.Config

/**
 * The qualifier gives a tall 480 by 1600 dp window, and shownTexts draws into a bitmap with the
 * same two numbers so that more rows fit and get laid out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h1600dp")
class SearchScreenTest {

    /**
     * A fresh server is started for each test in start and stopped in stop.
     */
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start()
        AppConfigUrl.setServerUrl(server.url())
        AppSession.setActiveNetworkId(1)
        AppSession.setUserToken(1, "user-token-ada")
        // Space 400 is cached under the name "Woodworking" before the activity starts; the first
        // test expects that name among the shown texts, and two tests open the screen with 400.
        Spaces.cache(FlexSpace.create(400, "Woodworking"))
        // Compose's main-thread UI dispatcher outlives a test: a dispatch it had scheduled when the
        // looper was reset never runs, and it schedules none while it waits for that one.
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        // Both fields are private, so each one is made accessible and set to false by reflection;
        // if either name is missing from the dispatcher, getDeclaredField throws and every test
        // fails in setup.
        for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(main, false)
        }
        // The activity starts only after the reset, so its first Compose work is scheduled afresh.
        startMainActivity()
    }

    @After
    fun stop() {
        // Compose's main dispatcher outlives the test: let it run what it has scheduled, or the
        // next test's looper never runs it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The server stops only after the looper has been idled, so the work run there can still
        // reach it.
        server.stop()
    }

    /**
     * The cast fails the test when the navigator's current fragment is not a SearchFragment.
     */
    private fun search(): SearchFragment = FragmentNavigator.getCurrentFragment() as SearchFragment

    /** The texts of the TextViews under this view, drawing it first so that lists lay out. */
    private fun View.shownTexts(): List<String> {
        // Pending Compose snapshot changes are sent first, so the draw below sees the latest
        // state.
        androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
        // The whole root view is drawn, not just this view, so lazily built list rows exist as
        // child views before the walk.
        rootView.draw(Canvas(Bitmap.createBitmap(480, 1600, Bitmap.Config.ARGB_8888)))
        fun collect(view: View): List<String> = when {
            // A view that is INVISIBLE or GONE is skipped together with its whole subtree.
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { collect(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Texts come out depth first, in child order.
        return collect(this)
    }

    /**
     * This stays null in tests that navigate by command, and awaitTexts then falls back to the
     * navigator's current fragment.
     */
    private var opened: SearchFragment? = null

    private fun open(fragment: SearchFragment) = fragment.also { opened = it; it.show() }

    /**
     * The list is overwritten on each poll, so the returned value is the last one read, and it
     * holds every wanted text once awaitMain stops. When no fragment or view exists yet, orEmpty
     * gives an empty list and polling goes on. Called with no texts, the first poll already ends
     * the wait.
     */
    private fun awaitTexts(vararg texts: String): List<String> {
        var shown = emptyList<String>()
        awaitMain {
            shown = (opened ?: FragmentNavigator.getCurrentFragment() as? SearchFragment)?.view?.shownTexts().orEmpty()
            shown.containsAll(texts.toList())
        }
        return shown
    }

    @Test
    fun theSearchCommandOpensSearchWithRowsByType() {
        sendNavigationCommand(OpenSearchCommand(1, "chisel"))

        val shown = awaitTexts("Choosing the right chisel", "I sharpen my chisel every week")
        assertTrue(shown.containsAll(listOf("Article", "Comment", "Woodworking", "On Choosing the right chisel", "All spaces", "Top")))
    }

    @Test
    fun tagsNarrowTheSearchToTheirSpaces() {
        open(SearchFragment.create(1, "shop", false, 400))

        val shown = awaitTexts("Woodworking guidelines", "Open workshop night", "Workshop night photos")
        // The expected rows are present, yet no shown text may start with "Shop log".
        assertFalse(shown.any { it.startsWith("Shop log") })
    }

    @Test
    fun aScopedSearchWithNothingFoundSaysNoResults() {
        open(SearchFragment.create(400, "arduino", true))

        awaitTexts("No results")
        // The view model keeps the 400 that was passed as the first argument to create.
        assertEquals(400L, opened!!.viewModel.spaceId)
    }

    @Test
    fun aHighlightedHashtagStartsASearchForItsTag() {
        sendNavigationCommand(OpenSearchCommand(1))
        awaitTexts("Highlighted hashtags", "#woodworking", "#electronics")

        // This local find walks depth first and returns the first TextView whose text equals the
        // given one, or null.
        fun View.find(text: String): View? = if (this is TextView && this.text == text) this
            else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(text) } }
        search().requireView().find("#woodworking")!!.performClick()

        val shown = awaitTexts("Choosing the right chisel", "Which wood for the next project?")
        // The tag stays on screen while rows outside it, such as the Arduino one, drop out.
        assertTrue("#woodworking" in shown)
        assertFalse("First Arduino build" in shown)
    }
}
