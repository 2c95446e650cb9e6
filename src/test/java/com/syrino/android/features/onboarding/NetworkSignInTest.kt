/*
 * Checks that a network the user removed from the device can be entered again from its discovery
 * link. The test deletes the stub's session for that network, expires the local session and drops
 * the network from the saved list. It then follows the link, waits for the network to be saved
 * again, and checks the token and the previous and intermediate networks held in AppSession.
 */
package com.syrino.android.features.onboarding

import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.app.network.awaitMain
import com.syrino.android.testing.idle
import com.syrino.android.testing.startMainActivity
import com.syrino.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Signing in to a network from its discovery link, where the user has an account, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class NetworkSignInTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start()
        Config.setServerUrl(server.url())
        AppSession.setUserToken(1, "user-token-ada")
        AppSession.setActiveNetworkId(1)
        startMainActivity()
        idle()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aNetworkRemovedFromTheDeviceIsSignedInToAgainFromItsDiscoveryLink() {
        // Ada removed Garden Club from this device: her session there ended, her account stays.
        val store = server.store()
        // Removing the session row from the stub means the old network 2 token is no longer known
        // to the server.
        store.remove("sessions", store.find("sessions", "token", "user-token-ada-garden"))
        AppSession.expireUserSession(2)
        AppSession.setSavedNetworks(AppSession.getSavedNetworks().filter { it.id != 2L })

        // awaitMain polls until network 2 is back in the saved networks.
        DeepLinkManager.handleLink("syrino://networks/2", true) { }
        awaitMain { AppSession.getSavedNetworks().any { it.id == 2L } }

        assertEquals(2L, AppSession.getActiveNetworkId())
        assertEquals("user-token-10-network-2", AppSession.getUserToken(2))
        // Network 1, active before the link, becomes the previous network, and no intermediate
        // network is left.
        assertEquals(1L, AppSession.previousNetwork!!.id)
        assertNull(AppSession.intermediateNetwork)
    }
}
