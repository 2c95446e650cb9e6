/*
 * Drives AudioPlaybackManager under Robolectric, with remote voice notes served from a
 * StubServer's files path and local files in the app cache. Each source has its own playback state
 * flow. Registering a remote attachment starts a download in LOADING, which ends in IDLE with full
 * progress or in ERROR. Playing a second source pauses the first and keeps its position, and
 * currentlyPlaying follows the active source. The playback speed cycles and persists into a new
 * manager. tearDown releases the manager before stopping the server.
 */
package com.syrino.android.features.audio

import com.syrino.android.testing.awaitUntil
import com.syrino.stub.StubServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AudioPlaybackManagerTest {
    private lateinit var server: StubServer
    private lateinit var manager: AudioPlaybackManager
    /**
     * A getter, so each use reads the current Robolectric application.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = StubServer.start()
        manager = AudioPlaybackManager(context)
    }

    @After
    fun tearDown() {
        manager.release()
        server.stop()
    }

    /**
     * Every remote attachment built here claims 2000 ms, which the IDLE state must report as its
     * duration.
     */
    private fun remote(name: String, id: String) = AudioAttachment(server.url() + "files/$name", id, durationMs = 2000)

    private fun state(source: String) = manager.getPlaybackStateFlow(source).value

    /** Downloads the stand-in's voice note and waits until it is ready. */
    private fun registered(): AudioAttachment {
        val note = remote("voice-note.wav", "m1")
        manager.registerAudioAttachment(note)
        awaitUntil { state(note.source).state == SimplePlaybackState.IDLE }
        return note
    }

    @Test
    fun remoteVoiceNoteDownloadsThenIdlesWithWaveform() {
        val note = remote("voice-note.wav", "m1")
        manager.registerAudioAttachment(note)
        // Registration moves to LOADING at once, and no waveform bars exist until the download
        // finishes.
        assertEquals(SimplePlaybackState.LOADING, state(note.source).state)
        assertEquals(0, manager.getWaveformBars(note.source).size)
        awaitUntil { state(note.source).state == SimplePlaybackState.IDLE }
        assertEquals(1f, state(note.source).downloadProgress)
        assertEquals(2000L, state(note.source).duration)
        // Bars are scaled into the 2 to 24 dp range; the assertion needs the loudest bar at the
        // maximum and at least one below it.
        val bars = manager.getWaveformBars(note.source, count = 30, minHeightDp = 2f, maxHeightDp = 24f)
        assertEquals(30, bars.size)
        assertTrue(bars.all { it in 2f..24f } && bars.max() == 24f && bars.min() < 24f)
    }

    @Test
    fun localFileUsesItsOwnWaveform() {
        val file = File(context.cacheDir, "local.m4a").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The given waveform [0, 1] is used instead of the file's three bytes; spread over four
        // bars, 0 maps to two 2 dp bars and 1 to two 24 dp bars.
        val note = AudioAttachment(file.path, "m2", 1000, file, floatArrayOf(0f, 1f))
        manager.registerAudioAttachment(note)
        awaitUntil { state(note.source).state == SimplePlaybackState.IDLE }
        assertEquals(listOf(2f, 2f, 24f, 24f), manager.getWaveformBars(note.source, 4).toList())
    }

    @Test
    fun missingFileEndsInErrorAndRetryRecovers() {
        val broken = remote("missing.wav", "m3")
        manager.registerAudioAttachment(broken)
        awaitUntil { state(broken.source).state == SimplePlaybackState.ERROR }
        // A 404 from the server surfaces as a generic network error that has the status in its
        // message.
        assertTrue(state(broken.source).error is AudioError.NetworkError.Generic)
        assertTrue(state(broken.source).error!!.message.contains("404"))

        // copy keeps the id and duration and points at a file the server has.
        val fixed = broken.copy(source = server.url() + "files/voice-note.wav")
        manager.registerAudioAttachment(fixed)
        awaitUntil { state(fixed.source).state == SimplePlaybackState.IDLE }
        // Retrying resets the state to LOADING with zero progress even when the source is already
        // IDLE.
        manager.retryDownload(fixed)
        assertEquals(SimplePlaybackState.LOADING, state(fixed.source).state)
        assertEquals(0f, state(fixed.source).downloadProgress)
        awaitUntil { state(fixed.source).state == SimplePlaybackState.IDLE }
    }

    @Test
    fun playPauseSeekAndStop() {
        val note = registered()
        assertTrue(manager.play(note.source) is AudioResult.Success)
        assertEquals(SimplePlaybackState.PLAYING, state(note.source).state)
        awaitUntil { state(note.source).position > 0 }

        // Seeking updates the state flow at once, so the position can be asserted without waiting.
        manager.seekTo(note.source, 1500)
        assertEquals(1500L, state(note.source).position)
        manager.pause(note.source)
        assertEquals(SimplePlaybackState.PAUSED, state(note.source).state)
        assertEquals(false, manager.currentlyPlaying.value!!.isPlaying)

        manager.stop(note.source)
        assertEquals(SimplePlaybackState.IDLE, state(note.source).state)
        assertEquals(0L, state(note.source).position)
        // Stop clears currentlyPlaying and resets the position to zero, whereas pause keeps the
        // entry with isPlaying false.
        assertEquals(null, manager.currentlyPlaying.value)
    }

    @Test
    fun playingAnotherSourceStoresThePositionOfTheFirst() {
        val first = registered()
        manager.play(first.source)
        manager.seekTo(first.source, 1200)
        // This source is played without being registered first; the assertions below expect it to
        // become current anyway.
        val second = AudioAttachment(server.url() + "files/sample-video.wav", "m4")
        manager.play(second.source)
        assertEquals(SimplePlaybackState.PAUSED, state(first.source).state)
        assertEquals(second.source, manager.currentlyPlaying.value!!.source)

        // Pauses whatever is current, here the second source, and clears currentlyPlaying.
        manager.pauseCurrentPlayback()
        assertEquals(null, manager.currentlyPlaying.value)
        manager.play(first.source)
        // The first source resumes from its stored 1200 ms, not from zero.
        assertEquals(1200L, state(first.source).position)
    }

    @Test
    fun speedCyclesThroughEverySpeedAndIsKept() {
        // Three presses give FAST, FASTEST and NORMAL, so the cycle returns to where it started.
        val seen = (1..3).map {
            manager.changePlaybackSpeedFromGlobal("any")
            manager.playbackSpeed
        }
        assertEquals(listOf(AudioPlaybackSpeed.FAST, AudioPlaybackSpeed.FASTEST, AudioPlaybackSpeed.NORMAL), seen)
        manager.changePlaybackSpeedFromGlobal("any")
        // A fresh manager reads the stored speed, so the fourth press's FAST must outlive the
        // instance that set it.
        assertEquals(AudioPlaybackSpeed.FAST, AudioPlaybackManager(context).playbackSpeed)
    }
}
