/*
 * Runs the whole app under Robolectric on a tall screen, opens network 1's welcome checklist
 * through a deep link, then marks an item through the server's REST API from outside the app, as
 * another device would. The app must learn of the change over the member's private realtime
 * channel and redraw that item as checked with the new progress. The server starts when the test
 * class is constructed and stops after the test. The test points Config at it and signs in before
 * the activity starts, so the app's first requests reach the stub.
 */
package com.syrino.android.app.realtime

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.app.network.awaitMain
import com.syrino.android.contexts.MBApplication
import com.syrino.android.testing.startMainActivity
import com.syrino.android.ui.components.recycler.ComponentAdapter
import com.syrino.stub.StubServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig

/** The running app hears on the member's channel that a checklist item was marked on another device. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(qualifiers = "w400dp-h1200dp")
class UserActivityEventTest {

    private val server = StubServer.start()

    @After
    fun stop() = server.stop()

    /**
     * Depth-first search that returns the view itself if it is a RecyclerView, otherwise the first
     * RecyclerView found among its children in order.
     */
    private fun find(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }

    /**
     * The casts and !! make a row that is not bound, or that has no check box, throw instead of
     * returning false.
     */
    private fun checked(list: RecyclerView, position: Int) =
        (list.findViewHolderForAdapterPosition(position) as ComponentAdapter.ComponentViewHolder)
            .component!!.rootView.findViewById<CheckBox>(com.syrino.android.R.id.check)!!.isChecked

    @Test
    fun anItemMarkedElsewhereIsShownDoneWithTheNewProgress() {
        Config.setServerUrl(server.url())
        AppSession.setActiveNetworkId(1)
        AppSession.setUserToken(1, "user-token-ada")
        startMainActivity()
        DeepLinkManager.handleLink("syrino://networks/1/welcome_checklist", false) { }
        // Five rows and no further page mean the whole checklist has loaded before the list is
        // captured.
        awaitMain { find(MBApplication.mainActivity.window.decorView)?.adapter?.itemCount == 5 && !Network(1).welcomeChecklist.hasNext }
        val list = find(MBApplication.mainActivity.window.decorView)!!
        // The PUT is sent only after the app has subscribed, or the realtime event would go
        // unheard.
        awaitMain { server.realtime().subscribers("private-network-1-user-10") == 1 }

        val mark = Request.Builder().url(server.url() + "api/networks/1/welcome_checklist/items/wc-2")
            .header("Authorization", "Bearer user-token-ada")
            .put("""{"data_id":200,"data_type":"space","completed":true}""".toRequestBody("application/json".toMediaType()))
            .build()
        // Sent with a separate OkHttpClient on the test thread, so the change does not come
        // through the app's own requests.
        assertEquals(200, OkHttpClient().newCall(mark).execute().use { it.code })

        awaitMain { checked(list, 1) }
        // Read from Network.current(), so the event must also update the stored network's
        // checklist, not only the row on screen.
        assertEquals(60, Network.current().welcomeChecklist.progress)
    }
}
