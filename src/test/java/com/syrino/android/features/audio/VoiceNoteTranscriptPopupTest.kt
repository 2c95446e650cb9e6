/*
 * Opens the app on a StubServer and checks the voice-note transcript popup from two paths. In one,
 * the test taps Transcript on a feed post; in the other, it shows the popup directly for an audio
 * source the server has no transcript for. start resets the Compose dispatcher and gives
 * Robolectric's choreographer a 16 ms frame delay before the activity starts, so frames advance
 * while awaitFrames waits. popup finds the single transcript fragment, if any. popupTexts returns
 * an empty list while the popup is absent or has no view, so waits can poll before it opens.
 */
package com.syrino.android.features.audio

import androidx.compose.ui.semantics.SemanticsActions
import com.syrino.android.app.managers.Config
import com.syrino.android.app.navigation.commands.NavigateToFeed
import com.syrino.android.contexts.MainActivity
import com.syrino.android.features.audio.compose.VoiceNoteTranscriptPopup
import com.syrino.android.features.feed.awaitFrames
import com.syrino.android.features.feed.compose.screens.contextualfeed.ContextualFeedFragment
import com.syrino.android.features.feed.restartComposeDispatcher
import com.syrino.android.testing.click
import com.syrino.android.testing.nodeWithTag
import com.syrino.android.testing.nodeWithText
import com.syrino.android.testing.semantics
import com.syrino.android.testing.startMainActivity
import com.syrino.android.testing.texts
import com.syrino.android.utils.sendNavigationCommand
import com.syrino.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** A feed post's voice note opens its transcript, which the stand-in serves. */
@RunWith(RobolectricTestRunner::class)
class VoiceNoteTranscriptPopupTest {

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
        server.stop()
    }

    private fun popup() = activity.supportFragmentManager.fragments.filterIsInstance<VoiceNoteTranscriptPopup>().singleOrNull()

    /**
     * Any failure to reach the popup's view becomes an empty list, so awaitFrames keeps polling
     * instead of throwing.
     */
    private fun popupTexts(): List<String> = runCatching { popup()!!.requireView().semantics().texts() }.getOrDefault(emptyList())

    @Test
    fun aPostsVoiceNoteOpensItsTranscript() {
        // Feed 21 on the stub holds the post with the voice note.
        sendNavigationCommand(NavigateToFeed(21))
        activity.awaitFrames { "Demo day recording" in activity.window.decorView.semantics().texts() }
        // Scrolls the list to index 1 so the voice-note post is composed and its Transcript text
        // exists.
        activity.window.decorView.semantics().nodeWithTag(ContextualFeedFragment.LIST_TAG)
            .config[SemanticsActions.ScrollToIndex].action!!.invoke(1)
        activity.awaitFrames { "Transcript" in activity.window.decorView.semantics().texts() }
        activity.window.decorView.semantics().nodeWithText("Transcript").click()

        activity.awaitFrames { "Welcome, everyone: the workshop opens at nine on Saturday." in popupTexts() }
        // The popup's attachment must be the file the post referenced on the server.
        assertEquals(server.url() + "files/voice-note.wav", popup()!!.viewModel.audioAttachment.source)
    }

    @Test
    fun aVoiceNoteTheServerHasNoTranscriptForSaysSo() {
        // Shown directly over the start screen, with no navigation to a feed.
        VoiceNoteTranscriptPopup.create(AudioAttachment(server.url() + "files/sample-video.wav", "post-301-video")).show()

        activity.awaitFrames { "This voice note has no transcript." in popupTexts() }
    }
}
