/*
 * Covers inline media playback against files served by the StubServer. InlineVideoCenter holds
 * shared playback state, loadingSourceId and nowPlaying, which the Compose player, the floating
 * card model, the fullscreen activity and the helpers read. tearDown dismisses it so no playback
 * carries into the next test. playing() starts the video, waits until its 30-second duration is
 * known, and pauses it. Components are shown with showCompose and driven through semantics
 * actions, either by invoking an action directly or by clicking a tagged node. The last test does
 * the same for an audio card through AudioCenter.
 */
package com.syrino.android.features.media

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.syrino.android.app.analytics.media.PlaybackOrigin
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.MainActivity
import com.syrino.android.features.feed.screens.PostDetailFragment
import com.syrino.android.features.audio.session.AudioCenter
import com.syrino.android.features.media.inline.InlineVideoCenter
import com.syrino.android.features.media.inline.VideoFullscreenActivity
import com.syrino.android.features.media.inline.hasFullscreenPlayback
import com.syrino.android.features.media.inline.compose.buildVideoPipCardModel
import com.syrino.android.features.media.inline.compose.openVideoSourcePost
import com.syrino.android.testing.all
import com.syrino.android.testing.awaitUntil
import com.syrino.android.testing.click
import com.syrino.android.testing.hasTag
import com.syrino.android.testing.idle
import com.syrino.android.testing.nodeWithTag
import com.syrino.android.testing.allSemantics
import com.syrino.android.testing.semantics
import com.syrino.android.testing.showCompose
import com.syrino.android.testing.startMainActivity
import com.syrino.android.testing.texts
import com.syrino.android.ui.compose.components.attachments.AudioPlaybackSource
import com.syrino.android.ui.compose.components.attachments.VideoPlaybackSource
import com.syrino.android.ui.compose.components.attachments.VideoPlayerComponent
import com.syrino.android.ui.compose.components.attachments.buildAudioPlayerModel
import com.syrino.android.ui.compose.components.attachments.VideoPlayerModel
import com.syrino.android.ui.compose.components.attachments.VideoPlayerState
import com.syrino.android.ui.compose.components.attachments.VideoTransportOverlay
import com.syrino.android.ui.compose.components.attachments.rememberVideoPlayerModel
import com.syrino.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class InlineVideoTest {
    private lateinit var server: StubServer
    private lateinit var video: VideoPlaybackSource

    @Before
    fun setUp() {
        // Spinners animate on every frame: with the default frame delay they would keep the looper busy forever.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        server = StubServer.start()
        // sourcePostId 7 is the post the floating card opens.
        video = VideoPlaybackSource("v1", server.url() + "files/sample-video.wav", sourcePostId = 7L)
    }

    @After
    fun tearDown() {
        InlineVideoCenter.dismiss()
        server.stop()
    }

    /** Runs the main looper for a few frames (a frame is 16 ms here). */
    private fun step() = ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)

    private fun playing() {
        InlineVideoCenter.start(video, null)
        // start sets the loading id synchronously.
        assertEquals("v1", InlineVideoCenter.loadingSourceId.value)
        awaitUntil { InlineVideoCenter.nowPlaying.value?.durationMs == 30_000L }
        // Paused, so the test's fast clock doesn't play it to the end.
        InlineVideoCenter.pause()
    }

    @Test
    fun tapPlaysInlineAndLongPressOpensFullscreen() {
        val activity = startMainActivity()
        val root = activity.showCompose {
            VideoPlayerComponent(rememberVideoPlayerModel(video), onExpand = InlineVideoCenter::openFullscreen)
        }.semantics()
        // Invokes the OnClick action directly; a tap starts loading this source.
        root.nodeWithTag("Inline Video Player").config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("v1", InlineVideoCenter.loadingSourceId.value)

        root.nodeWithTag("Inline Video Player").config[SemanticsActions.OnLongClick].action!!.invoke()
        // A long press calls onExpand, which starts VideoFullscreenActivity.
        assertEquals(VideoFullscreenActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.setContentView(android.view.View(activity))
    }

    @Test
    fun processingAndFailedVideosShowTheOverlay() {
        val root = startMainActivity().showCompose {
            // fromAssetStatus turns the asset status "processing" into the processing state, whose
            // overlay text is checked below.
            VideoPlayerComponent(VideoPlayerModel(sourceId = "p", state = VideoPlayerState.fromAssetStatus("processing")))
            VideoPlayerComponent(VideoPlayerModel(sourceId = "f", state = VideoPlayerState.FAILED))
        }.semantics()
        assertTrue(root.texts().containsAll(listOf("Your video is processing. It will be ready soon.", "This video could not be processed.")))
    }

    @Test
    fun transportButtonsClockAndSeekBar() {
        val calls = mutableListOf<String>()
        val root = startMainActivity().showCompose {
            // Positional arguments: not playing, at 63 000 ms of 325 000 ms, then one callback for
            // each action, each recording its own name.
            VideoTransportOverlay(
                false, 63_000L, 325_000L, null, { calls += "play" }, { calls += "back" }, { calls += "forward" },
                { calls += "seek $it" }, { calls += "end" }, { calls += "cancel" }, { calls += "touch" },
            )
        }.semantics()
        root.nodeWithTag("Video Transport Seek Back").click()
        root.nodeWithTag("Inline Video Play Pause").click()
        root.all().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Playback position") == true }
            .config[SemanticsActions.SetProgress].action!!.invoke(1.7f)
        // Each button click records touch before its own action. SetProgress 1.7 is clamped to
        // 1.0, and the seek is followed by end with no touch.
        assertEquals(listOf("touch", "back", "touch", "play", "seek 1.0", "end"), calls)
        // 63 000 ms reads as 1 minute 3 seconds, and 325 000 ms reads as 5 minutes 25 seconds.
        assertTrue(root.all().any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("1 minute 3 seconds of 5 minutes 25 seconds") })
    }

    @Test
    fun skipsStayWithinTheVideo() {
        playing()
        InlineVideoCenter.seekTo(3_000L)
        InlineVideoCenter.skipBackward("v1")
        // Skipping back from 3 s stops at 0 instead of going negative.
        assertEquals(0L, InlineVideoCenter.nowPlaying.value!!.positionMs)
        InlineVideoCenter.seekTo(95_000L, "v1")
        // Seeking to 95 s on a 30 s video lands at its end, allowing the position to fall 1 ms
        // short.
        assertTrue(InlineVideoCenter.nowPlaying.value!!.positionMs in 29_999L..30_000L)
        InlineVideoCenter.seekTo(1_000L, "other")
        // A seek carrying another source id is ignored, so the position stays near the end.
        assertTrue(InlineVideoCenter.nowPlaying.value!!.positionMs > 29_000L)
    }

    @Test
    fun floatingCardShowsOffScreenVideoAndDismisses() {
        playing()
        // The paused video is not on screen, so the main activity shows the floating card.
        val card = startMainActivity().window.decorView.allSemantics().first { it.hasTag("Video Pip Card") }
        card.nodeWithTag("Video Pip Dismiss").click()
        // Dismissing the card ends playback.
        assertNull(InlineVideoCenter.nowPlaying.value)
    }

    @Test
    fun floatingCardOpensItsSourcePost() {
        playing()
        startMainActivity().window.decorView.allSemantics().first { it.hasTag("Video Pip Card") }.nodeWithTag("Video Pip Open Source").click()
        idle()
        assertTrue(FragmentNavigator.getCurrentFragment() is PostDetailFragment)
    }

    @Test
    fun floatingCardScrubSeeksToTheFractionOfTheDuration() {
        playing()
        val model = buildVideoPipCardModel(InlineVideoCenter.nowPlaying.value!!)
        model.onSeekTo((0.5f * model.durationMs).toLong())
        // Worked through: 0.5 × 30 000 ms gives 15 000 ms, and the center lands exactly there.
        assertEquals(15_000L, InlineVideoCenter.nowPlaying.value!!.positionMs)
    }

    @Test
    fun fullscreenShowsThePlayerAndClosesWhenPlaybackEnds() {
        startMainActivity()
        playing()
        val shown = Robolectric.buildActivity(VideoFullscreenActivity::class.java).setup()
        // Setting up the fullscreen activity while a video is current shows the fullscreen
        // surface.
        assertTrue(shown.get().window.decorView.semantics().hasTag("Video Fullscreen Surface"))
        InlineVideoCenter.dismiss()
        // The screen closes itself once this is false (its LaunchedEffect).
        assertFalse(hasFullscreenPlayback(InlineVideoCenter.nowPlaying.value, InlineVideoCenter.loadingSourceId.value))
    }

    @Test
    fun openingTheSourcePostWaitsForTheApp() {
        val opened = mutableListOf<Long>()
        // The only MainActivity created so far is destroyed before post 7 is requested.
        Robolectric.buildActivity(MainActivity::class.java).create().destroy()
        openVideoSourcePost(7L) { opened += it }
        startMainActivity()
        openVideoSourcePost(8L) { opened += it }
        // Only post 8 arrives: the request made while no activity ran has not been delivered by
        // the time the app has started.
        assertEquals(listOf(8L), opened)
    }

    @Test
    fun audioCardStartsItsSourceOrDrivesTheSession() {
        val audio = AudioPlaybackSource("a1", server.url() + "files/voice-note.wav", "Voice note", 7L, null, 2000L)
        // Built without playback state, the card's toggle starts its source.
        buildAudioPlayerModel(audio, null).onToggle()
        assertEquals("a1", AudioCenter.loadingSourceId.value)
        awaitUntil { AudioCenter.nowPlaying.value?.isPlaying == true }
        val model = buildAudioPlayerModel(audio, AudioCenter.nowPlaying.value)
        // Rebuilt with the current state, the model reports that it is playing with native
        // playback.
        assertTrue(model.isPlaying && model.hasNativePlayback)
        model.onSeek(2f)
        // Seeking with 2f must bring the position to 1999 ms or later.
        assertTrue(AudioCenter.nowPlaying.value!!.positionMs >= 1999L)
        // Played to its end, a tap plays it again from the start.
        awaitUntil { AudioCenter.nowPlaying.value?.isPlaying == false }
        // The model is rebuilt from the stopped state before toggling, and the wait below expects
        // it to be playing again.
        buildAudioPlayerModel(audio, AudioCenter.nowPlaying.value).onToggle()
        awaitUntil { AudioCenter.nowPlaying.value?.isPlaying == true }
        // Pausing stops playback before the test ends.
        AudioCenter.pause(PlaybackOrigin.SYSTEM)
    }
}
