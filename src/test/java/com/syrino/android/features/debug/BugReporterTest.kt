/*
 * Opens the bug reporter through settings by navigation and two taps on classic views, then
 * submits and checks the server store's bug_reports array. tap finds the first TextView with the
 * exact text in the current fragment's view tree, climbs to the first ancestor with a click
 * listener, clicks it and then settles the looper. The awaitMain used here is the one imported
 * from the app's network package.
 */
package com.syrino.android.features.debug

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToSettings
import com.syrino.android.app.network.awaitMain
import com.syrino.android.features.debug.bugreporter.screens.BugReporterFragment
import com.syrino.android.features.settings.fragments.SettingsRootFragment
import com.syrino.android.testing.startMainActivity
import com.syrino.android.utils.sendNavigationCommand
import com.syrino.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/** Reporting a problem from the settings' "Feedback and info", against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BugReporterTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start()
        Config.setServerUrl(server.url())
        AppSession.setActiveNetworkId(1)
        AppSession.setUserToken(1, "user-token-ada")
        startMainActivity()
    }

    @After
    fun stop() = server.stop()

    /**
     * Advances the looper clock by two seconds and runs everything due by then, so posted
     * transitions finish before the next lookup.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * A pre-order list of the view and all its descendants.
     */
    private fun View.views(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views() } } ?: emptyList())

    private fun tap(text: String) {
        val view = FragmentNavigator.getCurrentFragment()!!.requireView().views().filterIsInstance<TextView>().first { it.text.toString() == text }
        // The climb stops where a parent is not a View. first() throws if no view on the way has a
        // click listener.
        generateSequence<View>(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        settle()
    }

    private fun openReporter(): BugReporterFragment {
        sendNavigationCommand(NavigateToSettings())
        awaitMain { FragmentNavigator.getCurrentFragment() is SettingsRootFragment }
        // Settles after arriving so the settings rows exist before the first tap looks for them.
        settle()
        tap("Feedback and info")
        tap("Report a problem")
        // The cast fails the test if the two taps did not open the reporter.
        return FragmentNavigator.getCurrentFragment() as BugReporterFragment
    }

    @Test
    fun aReportWithItsTitleIsSentFromTheFocusedTitle() {
        val screen = openReporter()
        // The title field is focused as soon as the screen opens.
        assertTrue(screen.binding.titleEditText.hasFocus())
        screen.binding.titleEditText.setText("Feed freezes")
        screen.binding.descriptionEditText.setText("After a video ends")
        screen.binding.sendButton.performClick()
        // Leaving the reporter shows that the send finished.
        awaitMain { FragmentNavigator.getCurrentFragment() !is BugReporterFragment }
        val report = server.store().array("bug_reports").single().asJsonObject
        assertEquals("Feed freezes", report.get("title").asString)
        // User 10 is the user behind the token set for network 1.
        assertEquals(10L, report.get("user_id").asLong)
    }

    @Test
    fun aReportWithoutTitleIsRefusedAndCanBeSentAgain() {
        val screen = openReporter()
        screen.binding.sendButton.performClick()
        // Waits for a showing dialog and reads its message through the shadow.
        awaitMain { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("A title is required.", shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).message.toString())
        // The send button stays enabled after the refusal, so the report can be sent again.
        assertTrue(screen.binding.sendButton.isEnabled)
        // Nothing reaches the server when the title is missing.
        assertEquals(0, server.store().array("bug_reports").size())
    }
}
