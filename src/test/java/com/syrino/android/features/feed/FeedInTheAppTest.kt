/*
 * Runs the whole app against StubServer. It checks that the configuration loaded from the stub
 * sets the impression interval and the tracker's executor. It checks that shown cards are queued
 * as impressions and sent only when the activity pauses. It also checks that a post's voice note
 * and inline video start, that the video opens fullscreen on long press, and that it floats as a
 * card once the feed is left. The frame delay is set before the activity starts. stop dismisses
 * the inline video because InlineVideoCenter is global and would carry into the next test.
 */
package com.syrino.android.features.feed

import androidx.compose.ui.semantics.SemanticsActions
import com.syrino.android.app.analytics.ImpressionsTracker
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.Config
import com.syrino.android.app.navigation.commands.NavigateToFeed
import com.syrino.android.contexts.MainActivity
import com.syrino.android.features.audio.session.AudioCenter
import com.syrino.android.features.feed.compose.screens.contextualfeed.ContextualFeedFragment
import com.syrino.android.features.media.inline.InlineVideoCenter
import com.syrino.android.features.media.inline.VideoFullscreenActivity
import com.syrino.android.testing.all
import com.syrino.android.testing.allSemantics
import com.syrino.android.testing.awaitUntil
import com.syrino.android.testing.hasTag
import com.syrino.android.testing.nodeWithTag
import com.syrino.android.testing.pauseMainActivity
import com.syrino.android.testing.semantics
import com.syrino.android.testing.startMainActivity
import com.syrino.android.testing.texts
import com.syrino.android.ui.compose.components.attachments.AUDIO_PLAYER_TAG
import com.syrino.android.utils.sendNavigationCommand
import com.syrino.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The feed in the running app: its configuration from the stand-in, impressions, posts' videos and voice notes. */
@RunWith(RobolectricTestRunner::class)
class FeedInTheAppTest {

    private lateinit var server: StubServer
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        restartComposeDispatcher()
        // Spinners animate on every frame: with the default frame delay they would keep the looper busy.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        server = StubServer.start()
        Config.setServerUrl(server.url())
        // The server URL is set first so that the configuration and feed requests reach the stub.
        activity = startMainActivity()
    }

    @After
    fun stop() {
        InlineVideoCenter.dismiss()
        server.stop()
    }

    private fun openFeed(spaceId: Long, shows: String) {
        sendNavigationCommand(NavigateToFeed(spaceId))
        // Waits frame by frame until the expected text is on screen.
        activity.awaitFrames { shows in screen().texts() }
    }

    private fun screen() = activity.window.decorView.semantics()

    private fun scrollTo(index: Int) {
        // Finds the list by its tag and scrolls it with its own action, then runs a frame so the
        // target item composes.
        screen().nodeWithTag(ContextualFeedFragment.LIST_TAG).config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
        activity.frame()
    }

    /**
     * Gson's get returns null for a missing field, so a post never counted reads as 0.
     */
    private fun impressions(postId: Long): Int =
        server.store().find("posts", "id", postId).get("impression_count")?.asInt ?: 0

    @Test
    fun theAppLoadsItsConfigurationAndPausingSendsTheFeedsImpressions() {
        // The 30_000 ms interval shows the stub's configuration has arrived.
        activity.awaitFrames { AppConfig.impressionData?.recordInterval == 30_000L }
        assertNotNull(ImpressionsTracker.getInstance().executor)
        openFeed(20, "Welcome to the workshop")
        activity.awaitFrames { 200L in ImpressionsTracker.getInstance().recordedIds }
        // Post 200 is queued locally but nothing has been sent yet, so the server count is still
        // 0.
        assertEquals(0, impressions(200))

        pauseMainActivity()
        // Pausing flushes the queue; the server's count for post 200 becomes 1.
        activity.awaitFrames { impressions(200) == 1 }
    }

    @Test
    fun aPostsVideoPlaysInTheFeedExpandsAndFloatsWhenTheFeedIsLeft() {
        openFeed(21, "Demo day recording")
        // Ada is a host of the network: her attribution row says so.
        assertTrue("HOST" in screen().texts())
        // Scrolls to the second card, the post that holds the voice note.
        scrollTo(1)
        // The clickable node inside the audio player starts playback.
        screen().nodeWithTag(AUDIO_PLAYER_TAG).all().first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("post-302-voice", AudioCenter.loadingSourceId.value)

        // Back to the first card, the post with the video.
        scrollTo(0)
        val feed = screen()
        feed.nodeWithTag("Inline Video Player").config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("post-301-video", InlineVideoCenter.loadingSourceId.value)
        // Waits until the player reports the video's length of 30_000 ms, meaning it has loaded.
        awaitUntil { InlineVideoCenter.nowPlaying.value?.durationMs == 30_000L }
        InlineVideoCenter.pause()
        feed.nodeWithTag("Inline Video Player").config[SemanticsActions.OnLongClick].action!!.invoke()
        // Robolectric records started intents, so the fullscreen launch is read back without
        // running that activity.
        assertEquals(VideoFullscreenActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // While the player is on screen the card stays away; once another screen replaces the
        // feed, the video floats in it.
        activity.awaitFrames { activity.window.decorView.allSemantics().none { it.hasTag("Video Pip Card") } }
        // Opening another space replaces the feed, which should let the video float.
        openFeed(22, "No posts yet")
        activity.awaitFrames { activity.window.decorView.allSemantics().any { it.hasTag("Video Pip Card") } }
    }
}
