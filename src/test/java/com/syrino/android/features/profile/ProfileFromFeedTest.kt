/*
 * Opens a feed and taps a post author's name to open their profile preview. Setup restarts the
 * Compose dispatcher and sets a 16 ms choreographer frame delay before the activity starts. The
 * test reads the Compose semantics tree, finds the node showing the author's name, walks up to the
 * nearest clickable ancestor and clicks it. It then polls frames until the preview dialog shows
 * the name and the location.
 */
package com.syrino.android.features.profile

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.syrino.android.app.managers.Config
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToFeed
import com.syrino.android.contexts.MainActivity
import com.syrino.android.features.feed.awaitFrames
import com.syrino.android.features.feed.restartComposeDispatcher
import com.syrino.android.features.profile.screens.preview.ProfilePreviewDialog
import com.syrino.android.testing.all
import com.syrino.android.testing.click
import com.syrino.android.testing.semantics
import com.syrino.android.testing.startMainActivity
import com.syrino.android.testing.texts
import com.syrino.android.utils.sendNavigationCommand
import com.syrino.stub.StubServer
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** A post author's avatar and name in the feed open their profile preview. */
@RunWith(RobolectricTestRunner::class)
class ProfileFromFeedTest {

    private lateinit var server: StubServer
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        restartComposeDispatcher()
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        server = StubServer.start()
        Config.setServerUrl(server.url())
        activity = startMainActivity()
    }

    @After
    fun stop() {
        // The main looper is run for another second before the stub stops, so work still queued
        // there runs while the server answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
    }

    @Test
    fun theAuthorOfAPostOpensTheirPreview() {
        sendNavigationCommand(NavigateToFeed(20))
        // This is a lambda, so each poll reads a fresh semantics tree instead of a stale snapshot.
        val screen = { activity.window.decorView.semantics() }
        activity.awaitFrames { "Show your first build" in screen().texts() }
        val author = screen().all().first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Ben Ortiz" } }
        // The text node itself may carry no click action, so parents are climbed to the first one
        // that does.
        generateSequence(author) { it.parent }.first { SemanticsActions.OnClick in it.config }.click()
        activity.awaitFrames {
            val preview = FragmentNavigator.getCurrentFragment() as? ProfilePreviewDialog
            // The comparison with true counts a missing preview, dialog or window as not shown
            // yet.
            preview?.dialog?.window?.decorView?.semantics()?.texts()?.containsAll(listOf("Ben Ortiz", "Oakland, CA")) == true
        }
    }
}
