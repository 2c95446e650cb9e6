/*
 * Opens the web screen through DeepLinkManager against a StubServer and drives it from both sides:
 * through its WebChromeClient and through the WebJSHooks object the page sees. Each test then
 * checks the JavaScript the fragment evaluates back in the WebView. Setup must run in this order:
 * start the server, point Config at it, start the activity, handle the link and idle the looper.
 * Only then can the current fragment, its WebView and the registered hooks be read.
 */
package com.syrino.android.features.webui

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient.FileChooserParams
import android.webkit.WebView
import android.widget.TextView
import com.syrino.android.app.managers.Config
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.contexts.MainActivity
import com.syrino.android.features.webui.screens.WebFragment
import com.syrino.android.testing.idle
import com.syrino.android.testing.startMainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.syrino.stub.StubServer
import java.net.URL

/** A page of the stand-in's site opened in the app's web screen from a `pages/` link. */
@RunWith(RobolectricTestRunner::class)
class WebFragmentTest {

    private lateinit var activity: MainActivity
    private lateinit var fragment: WebFragment
    private lateinit var webView: WebView
    /**
     * The object registered on the WebView under WebJSHooks.JS_INTERFACE, called directly here as
     * page script would call it.
     */
    private lateinit var hooks: WebJSHooks

    private lateinit var server: StubServer

    @Before
    fun openPage() {
        server = StubServer.start()
        Config.setServerUrl(server.url())
        activity = startMainActivity()
        DeepLinkManager.handleLink("syrino://pages/house-rules", true) { }
        // Idling lets the link's navigation finish so that getCurrentFragment returns the
        // WebFragment; without it the cast below fails.
        idle()
        fragment = FragmentNavigator.getCurrentFragment() as WebFragment
        webView = fragment.webView!!
        hooks = shadowOf(webView).getJavascriptInterface(WebJSHooks.JS_INTERFACE) as WebJSHooks
    }

    @After
    fun stopServer() = server.stop()

    /**
     * The JavaScript the fragment last passed to evaluateJavascript, as recorded by the WebView
     * shadow.
     */
    private fun lastScript() = shadowOf(webView).lastEvaluatedJavascript

    @Test
    fun theTitleIsBusyWhileThePageLoadsThenThePageGetsItsHooks() {
        assertEquals(server.url() + "pages/house-rules", shadowOf(webView).lastLoadedUrl)
        // Reads the page straight from the server to show that its HTML mentions M.MobileApps, the
        // object the evaluated scripts below call into.
        assertTrue(URL(server.url() + "pages/house-rules").readText().contains("M.MobileApps"))
        val client = shadowOf(webView).webChromeClient
        // At 40 percent the title's left side shows busy. At 100 it clears and the hooks script
        // runs, so hooks are attached only once the load reports complete.
        client.onProgressChanged(webView, 40)
        assertTrue(fragment.primaryTitle.model.isPrimaryLeftBusy)

        client.onProgressChanged(webView, 100)
        assertFalse(fragment.primaryTitle.model.isPrimaryLeftBusy)
        assertTrue(lastScript().contains("M.MobileApps.attachHooks(window.MBMobileApp)"))
    }

    @Test
    fun anUploadOfAPdfOpensThePickerAndHandsThePickedFileToThePage() {
        var received: Array<Uri>? = null
        val params = object : FileChooserParams() {
            override fun getMode() = MODE_OPEN
            // An accept type with no matching MIME type is dropped: of these two, only
            // application/pdf is expected in EXTRA_MIME_TYPES.
            override fun getAcceptTypes() = arrayOf(".unknown-ext", "application/pdf")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent(): Intent = Intent()
        }
        shadowOf(webView).webChromeClient.onShowFileChooser(webView, ValueCallback { received = it }, params)

        // The picker intent the fragment started for a result; the same intent is passed to
        // receiveResult so the picked file reaches the chooser callback.
        val picker = shadowOf(activity).peekNextStartedActivityForResult().intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
        assertArrayEquals(arrayOf("application/pdf"), picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES))
        val file = Uri.parse("content://files/syllabus.pdf")
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(file))
        assertArrayEquals(arrayOf(file), received)
    }

    @Test
    fun thePagesButtonBackAndMenuGoToItsScript() {
        hooks.setHeaderButton("""{"text":"Save"}""")
        idle()
        // The header button is found by its text; single fails if the JSON produced no such view
        // or more than one.
        val save = fragment.requireView().findViewsWithText("Save").single()
        save.performClick()
        assertEquals("!!M && M.MobileApps.handleHeaderButton()", lastScript())

        hooks.showMultiItemMenu("""{"items":[{"id":"a","text":"Rename"},{"id":"b","text":"Delete"}]}""")
        idle()
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        // Index 1 is the second item, so its id b must reach multiMenuSelect.
        shadowOf(menu).clickOnItem(1)
        assertEquals("M.MobileApps.multiMenuSelect('b')", lastScript())

        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals("M.MobileApps.handleBackButton()", lastScript())
        // The page answers the back script with false, and the navigator is then expected to leave
        // the web screen.
        shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue("false")
        idle()
        assertFalse(FragmentNavigator.getCurrentFragment() is WebFragment)
    }

    @Test
    fun aPageAlertShowsAsADialogAndItsDismissalGoesToThePage() {
        hooks.showAlert("Your notes are saved")
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Your notes are saved", shadowOf(dialog).message.toString())
        dialog.dismiss()
        idle()
        assertEquals("M.MobileApps.alertComplete()", lastScript())
    }
}

/**
 * Collects matches through the platform's three-argument findViewsWithText and keeps only
 * TextViews. Its single parameter keeps it from clashing with that member.
 */
private fun android.view.View.findViewsWithText(text: String): List<android.view.View> =
    ArrayList<android.view.View>().also { findViewsWithText(it, text, android.view.View.FIND_VIEWS_WITH_TEXT) }.filterIsInstance<TextView>()
