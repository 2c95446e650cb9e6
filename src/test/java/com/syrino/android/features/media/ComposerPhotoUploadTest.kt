/*
 * Checks that a photo attached in the post composer is uploaded and tied to the post. The test
 * opens feed 20, taps the quick-post entry to reach PostFragment, types a title, chooses the first
 * item of the attach dialog, and answers the picker with a file URI. It then reads the
 * StubServer's store, expecting one upload session with the file name and Base64 data, and a post
 * whose upload_session_id matches it. Each wait uses awaitFrames with a fixed 16 ms frame delay.
 */
package com.syrino.android.features.media

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import com.syrino.android.app.managers.Config
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToFeed
import com.syrino.android.contexts.MainActivity
import com.syrino.android.features.feed.awaitFrames
import com.syrino.android.features.feed.compose.screens.contextualfeed.ContextualFeedFragment
import com.syrino.android.features.feed.restartComposeDispatcher
import com.syrino.android.features.feed.screens.PostDetailFragment
import com.syrino.android.features.feed.screens.PostFragment
import com.syrino.android.testing.click
import com.syrino.android.testing.nodeWithTag
import com.syrino.android.testing.semantics
import com.syrino.android.testing.startMainActivity
import com.syrino.android.testing.texts
import com.syrino.android.testing.typeText
import com.syrino.android.utils.sendNavigationCommand
import com.syrino.stub.StubServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import java.util.Base64

/** A photo picked in the composer is uploaded to the server and goes with the post. */
@RunWith(RobolectricTestRunner::class)
class ComposerPhotoUploadTest {

    private lateinit var server: StubServer
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // Restarts the Compose dispatcher and fixes the frame delay before the activity starts, so
        // frames advance in 16 ms steps during awaitFrames.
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

    private fun composer() = FragmentNavigator.getCurrentFragment()!!.requireView().semantics()

    private fun await(done: () -> Boolean) = activity.awaitFrames(done)

    @Test
    fun aPickedPhotoIsStoredByTheServerAndSentWithThePost() {
        sendNavigationCommand(NavigateToFeed(20))
        // nodeWithTag throws while the tag is absent, so the wait counts a throw as not yet.
        await { runCatching { composer().nodeWithTag(ContextualFeedFragment.QUICK_POST_TAG) }.isSuccess }
        composer().nodeWithTag(ContextualFeedFragment.QUICK_POST_TAG).click()
        await { FragmentNavigator.getCurrentFragment() is PostFragment }
        composer().nodeWithTag(PostFragment.TITLE_TAG).typeText("New bench")

        composer().nodeWithTag(PostFragment.ATTACH_TAG).click()
        await { ShadowDialog.getLatestDialog() is AlertDialog }
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(0)
        // A short byte array written to a cache file; the server's copy is compared byte for byte
        // below.
        val bytes = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 1, 2, 3)
        val photo = Uri.fromFile(File(activity.cacheDir, "bench.jpg").apply { writeBytes(bytes) })
        // peek leaves the request in place, and receiveResult needs that same intent to route the
        // result back to the composer.
        val picker = shadowOf(activity).peekNextStartedActivityForResult().intent
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(photo))
        await { "Photo attached" in composer().texts() }
        // single() fails unless exactly one upload session was stored.
        val upload = server.store().array("upload_sessions").single().asJsonObject
        assertEquals("bench.jpg", upload.get("filename").asString)
        // The server keeps the data Base64-encoded, so decoding it must give back the same bytes.
        assertArrayEquals(bytes, Base64.getDecoder().decode(upload.get("data").asString))

        composer().nodeWithTag(PostFragment.POST_TAG).click()
        await { FragmentNavigator.getCurrentFragment() is PostDetailFragment }
        val post = server.store().filter("posts", "title", "New bench").single().asJsonObject
        // The post links to the upload by the upload's id.
        assertEquals(upload.get("id").asString, post.get("upload_session_id").asString)
    }
}
