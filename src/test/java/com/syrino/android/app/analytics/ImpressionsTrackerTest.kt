/*
 * Tests how the impressions tracker sends batches to the stub server. Queued post impressions are
 * sent when the activity pauses. A failed batch stays queued, and a post already sent is not
 * queued again. A resumed tracker sends on a schedule, and pause shuts that schedule down. signIn
 * clears the tracker singleton and starts a signed-in server. stop pauses any tracker, clears the
 * impression config and stops the server.
 */
package com.syrino.android.app.analytics

import android.os.Looper
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.network.awaitMain
import com.syrino.android.contexts.MainActivity
import com.syrino.android.data.json.ImpressionData
import com.syrino.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Post impressions go to the stand-in backend in batches. */
@RunWith(RobolectricTestRunner::class)
class ImpressionsTrackerTest {

    private lateinit var server: StubServer

    @Before
    fun signIn() {
        // Clearing the singleton keeps one test's queue from reaching the next test.
        ImpressionsTracker.instance = null
        server = StubServer.start()
        Config.setServerUrl(server.url())
        AppSession.setAppToken("app-token-1")
        AppSession.setActiveNetworkId(1)
        AppSession.setUserToken(1, "user-token-ada")
    }

    @After
    fun stop() {
        ImpressionsTracker.instance?.pause()
        AppConfig.impressionData = null
        server.stop()
    }

    /**
     * A post with no impression_count field counts as 0.
     */
    private fun impressions(postId: Long): Int =
        server.store().find("posts", "id", postId).get("impression_count")?.asInt ?: 0

    @Test
    fun theAppLeavingSendsTheQueuedImpressions() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        ImpressionsTracker.getInstance().addPostImpression(200)
        ImpressionsTracker.getInstance().addPostImpression(201)

        activity.pause()

        awaitMain { impressions(200) == 1 && impressions(201) == 1 && ImpressionsTracker.getInstance().impressions.isEmpty() }
        activity.stop().destroy()
    }

    @Test
    fun aFailedBatchStaysQueuedAndEachPostIsSentOnce() {
        val tracker = ImpressionsTracker.getInstance()
        tracker.addPostImpression(200)
        server.store().setMaintenance(true)
        tracker.pause()
        // While the server is in maintenance the send fails. The test waits a full second on the
        // main looper before checking that post 200 is still queued.
        val end = System.currentTimeMillis() + 1_000
        awaitMain { System.currentTimeMillis() > end }
        assertEquals(setOf(200L), tracker.impressions.keys)

        server.store().setMaintenance(false)
        tracker.pause()
        awaitMain { impressions(200) == 1 }
        awaitMain { tracker.impressions.isEmpty() }

        // Adding post 200 again after it was sent leaves the queue empty, so each post is sent
        // only once.
        tracker.addPostImpression(200)
        assertTrue(tracker.impressions.isEmpty())
    }

    @Test
    fun resumingSendsOnTheServersIntervalUntilPaused() {
        AppConfig.impressionData = ImpressionData(recordInterval = 60_000)
        val tracker = ImpressionsTracker.getInstance()
        tracker.addPostImpression(202)

        tracker.resume()
        awaitMain { impressions(202) == 1 }

        tracker.pause()
        // pause shuts down the executor that drove the timed sends.
        assertTrue(tracker.executor.isShutdown)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
