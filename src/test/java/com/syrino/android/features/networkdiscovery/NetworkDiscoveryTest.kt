/*
 * Drives the discovery screen under Robolectric against a StubServer. Setup points Config at the
 * stub before the main activity starts, then opens the network chooser. It finds the WebView in
 * the window and takes the JavaScript interface object registered on it. Tests call that object
 * directly, as the page's script would, and then check navigation, dialogs, AppSession and the
 * script the WebView last evaluated. The stub is stopped after each test.
 */
package com.syrino.android.features.networkdiscovery

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.models.MarketingInfo
import com.syrino.android.features.networkdiscovery.bridge.NetworkDiscoveryJsFunctions
import com.syrino.android.features.networkdiscovery.bridge.NetworkDiscoveryJsHooks
import com.syrino.android.features.networkdiscovery.screens.NetworkDiscoveryDetailFragment
import com.syrino.android.features.networkdiscovery.screens.NetworkDiscoveryFragment
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.models.constants.CreateNetworkCampaign
import com.syrino.android.testing.idle
import com.syrino.android.testing.semantics
import com.syrino.android.testing.startMainActivity
import com.syrino.android.testing.texts
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.syrino.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import androidx.compose.foundation.text.input.TextFieldState
import com.syrino.android.features.networkdiscovery.screens.compose.WebViewHolder
import com.syrino.android.features.networkdiscovery.screens.compose.forwardSearchQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Network discovery opened from the chooser, against the stand-in's discovery page. */
@RunWith(RobolectricTestRunner::class)
class NetworkDiscoveryTest {

    private lateinit var server: StubServer
    private lateinit var webView: WebView
    /**
     * The bridge object the page calls through the WebView's JavaScript interface name; tests
     * invoke its methods in place of page script.
     */
    private lateinit var hooks: NetworkDiscoveryJsHooks

    @Before
    fun openDiscovery() {
        server = StubServer.start()
        // This is set before the activity starts, so the discovery URL it loads is built from this
        // stub's address.
        Config.setServerUrl(server.url())
        val activity = startMainActivity()
        ExternalOnboarding.navigator.beginChooser(CreateNetworkCampaign.NETWORK_SWITCHER)
        idle()
        // Setup fails here if no WebView is anywhere in the window.
        webView = findWebView(activity.window.decorView)!!
        hooks = shadowOf(webView).getJavascriptInterface(NetworkDiscoveryJsHooks.JS_INTERFACE) as NetworkDiscoveryJsHooks
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Depth-first search that checks the view itself first, then each child in order, and returns
     * the first WebView found or null.
     */
    private fun findWebView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findWebView(group.getChildAt(it)) } }

    @Test
    fun theChooserShowsTheServersDiscoveryPageWithSearch() {
        assertTrue(FragmentNavigator.isShowingFragment(NetworkDiscoveryFragment::class.java))
        val pageUrl = server.url() + "discover"
        assertEquals(pageUrl, shadowOf(webView).lastLoadedUrl)
        // The shadow WebView only records the URL it was asked to load, so the page content is
        // fetched straight from the stub to check what it serves.
        assertTrue(URL(pageUrl).readText().contains("Garden Circle"))
        val screen = MBApplication.mainActivity.window.decorView.semantics()
        assertTrue(screen.texts().contains("What are you looking for?"))
    }

    @Test
    fun theSearchTextGoesToThePageOnceItsBridgeIsReady() {
        val holder = WebViewHolder().apply { webView = this@NetworkDiscoveryTest.webView }
        // The Unconfined dispatcher runs forwardSearchQuery in this thread up to its first
        // suspension, so the readiness check has already been evaluated when the next line asserts
        // it. The query contains a double quote, and it is compared only against searchScript's
        // own output.
        val search = CoroutineScope(Dispatchers.Unconfined).launch { forwardSearchQuery(TextFieldState("gar\"den"), holder) }

        assertEquals(NetworkDiscoveryJsFunctions.bridgeReadyScript(), shadowOf(webView).lastEvaluatedJavascript)
        // Answering the readiness callback with "true" lets forwardSearchQuery go on and send the
        // search script.
        shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue("true")
        assertEquals(NetworkDiscoveryJsFunctions.searchScript("gar\"den"), shadowOf(webView).lastEvaluatedJavascript)
        // The job is cancelled so the collecting coroutine stops with the test.
        search.cancel()
    }

    @Test
    fun aListingOpensInThePopupOnlyFromThePagesOrigin() {
        // The listing's host differs from the page's, so no popup may open.
        hooks.openDetail("""{"listingUrl":"https://elsewhere.example.org/listings/2","networkId":2}""")
        idle()
        assertFalse(FullScreenContainerDialog.isShowing())

        // The same listing on the stub's own origin does open the detail popup.
        hooks.openDetail("""{"listingUrl":"${server.url()}listings/2","networkId":2}""")
        idle()
        assertTrue(FullScreenContainerDialog.isShowing())
        assertTrue(FragmentNavigator.getCurrentFragment() is NetworkDiscoveryDetailFragment)
    }

    @Test
    fun returnToAppFollowsTheLinkAndKeepsItsCampaign() {
        AppSession.setUserToken(1, "user-token-ada")
        hooks.returnToApp("""{"link":"https://example.org/no-scheme-form"}""".replace("https://", ""))
        hooks.returnToApp("""{"link":"syrino://networks/1?utm_source=discovery&gclid=abc&=stray"}""")
        idle()

        assertEquals(1L, AppSession.getActiveNetworkId())
        val campaign = MBApplication.context.getSharedPreferences(MarketingInfo.PREFERENCES, Context.MODE_PRIVATE).all
        // The preferences hold exactly the utm_source and gclid pairs from the link. The pair with
        // an empty key is left out.
        assertEquals(mapOf("utm_source" to "discovery", "gclid" to "abc"), campaign)
    }

    @Test
    fun aPageAlertShowsSanitisedAndReportsItsDismissal() {
        // The message mixes markup, a script element and an image with an onerror handler; only
        // the plain text "Welcome" may reach the dialog.
        hooks.handleAlert("<b>Welcome</b><script>steal()</script><img src=x onerror=steal()>")
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Welcome", shadowOf(dialog).message.toString())
        // The page is told the alert is complete only once the dialog is dismissed, not when it is
        // shown.
        assertNotEquals(NetworkDiscoveryJsFunctions.alertCompleteScript(), shadowOf(webView).lastEvaluatedJavascript)

        dialog.dismiss()
        idle()
        assertEquals(NetworkDiscoveryJsFunctions.alertCompleteScript(), shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test
    fun aListingsJoinButtonInThePopupReturnsToTheApp() {
        AppSession.setUserToken(2, "user-token-ada")
        hooks.openDetail("""{"listingUrl":"${server.url()}listings/2","networkId":2}""")
        idle()
        // The detail fragment's holder carries the popup's own WebView, separate from the
        // discovery page's.
        val popup = (FragmentNavigator.getCurrentFragment() as NetworkDiscoveryDetailFragment).webViewHolder.webView!!
        assertEquals("${server.url()}listings/2", shadowOf(popup).lastLoadedUrl)
        assertTrue(URL("${server.url()}listings/2").readText().contains("MBAndroid.returnToApp"))

        // The popup WebView registers its own hooks object under the same interface name.
        val listingHooks = shadowOf(popup).getJavascriptInterface(NetworkDiscoveryJsHooks.JS_INTERFACE) as NetworkDiscoveryJsHooks
        listingHooks.returnToApp("""{"link":"syrino://networks/2"}""")
        idle()
        // returnToApp from the popup closes it and switches the session to network 2.
        assertFalse(FullScreenContainerDialog.isShowing())
        assertEquals(2L, AppSession.getActiveNetworkId())
    }
}
