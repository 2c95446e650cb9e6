package com.syrino.android.features.networkdiscovery.bridge

import android.app.AlertDialog
import android.webkit.JavascriptInterface

import androidx.core.text.HtmlCompat

import com.syrino.android.app.managers.AppUtil
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.deserializeInto
import com.syrino.android.data.json.doIfValid
import com.syrino.android.data.json.webui.JSNetworkDetailData
import com.syrino.android.data.json.webui.JSReturnToAppData
import com.syrino.android.models.utils.HtmlUtil

import timber.log.Timber

/**
 * JavaScript on the discovery page calls into these `@JavascriptInterface` methods to ask the host
 * to open things. Host work that touches the UI is moved onto the main thread via
 * AppUtil.runOnUiThread.
 */
class NetworkDiscoveryJsHooks(
    private val onOpenDetail: (JSNetworkDetailData) -> Unit,
    val onOpenExternal: (url: String) -> Unit,
    val onReturnToApp: (link: String) -> Unit,
    val onAlertDismissed: () -> Unit,
) {
    /**
     * openDetail(json) — the page opens a network detail.
     * @param json the JSON string the page handed over.
     */
    @JavascriptInterface
    fun openDetail(json: String) {
        // Unlike the other hooks, onOpenDetail runs on the calling thread, not via
        // AppUtil.runOnUiThread.
        Timber.d("Discovery JS Hook: openDetail($json)")
        deserializeInto(json, JSNetworkDetailData::class.java).doIfValid { data -> onOpenDetail(data) }
    }

    /**
     * openInBrowser(url) — the page asks to open a link outside the app.
     * @param url the url to open.
     */
    @JavascriptInterface
    fun openInBrowser(url: String) {
        Timber.d("Discovery JS Hook: openInBrowser($url)")
        // JavascriptInterface calls arrive off the main thread, so the callback is posted to it.
        AppUtil.runOnUiThread { onOpenExternal(url) }
    }

    /**
     * returnToApp(json) — the page hands back a link for the app. Only a payload that parses, carries
     * a link and passes [isRouterParseableLink] reaches the caller; anything else is dropped.
     * @param json the JSON string the page handed over.
     */
    @JavascriptInterface
    fun returnToApp(json: String) {
        Timber.d("Discovery JS Hook: returnToApp($json)")
        // Checks run in order: parse, then link present, then router form. Any failure logs and
        // returns, so onReturnToApp never sees that payload.
        val data = deserializeInto(json, JSReturnToAppData::class.java)
        if (data == null) {
            Timber.w("Discovery JS Hook: returnToApp payload did not parse; dropping")
            return
        }
        if (!data.isLink()) {
            Timber.w("Discovery JS Hook: returnToApp carried no link; dropping")
            return
        }
        val link = data.asLink()
        if (!isRouterParseableLink(link)) {
            Timber.w("Discovery JS Hook: returnToApp link is not one the deep-link router can parse; dropping")
            return
        }
        AppUtil.runOnUiThread { onReturnToApp(link) }
    }

    /**
     * handleAlert(html) — the page raised an alert for the user. The message is sanitized here
     * because it comes from the page; dismissing the alert is reported through onAlertDismissed.
     * @param htmlMessage the alert text as html.
     */
    @JavascriptInterface
    fun handleAlert(htmlMessage: String) {
        Timber.d("Discovery JS Hook: handleAlert($htmlMessage)")
        // Stripped before posting. fromHtml then renders only the markup that survives.
        val message = HtmlUtil.stripInvalidHtml(htmlMessage)
        AppUtil.runOnUiThread {
            // With no main activity, no dialog is shown and onAlertDismissed never runs for this
            // alert.
            val activity = MBApplication.mainActivity ?: return@runOnUiThread
            AlertDialog.Builder(activity)
                .setMessage(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY))
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener { onAlertDismissed() }
                .show()
        }
    }

    companion object {
        /**
         * The name under which the hooks are exposed to the page's JavaScript.
         */
        const val JS_INTERFACE = "MBAndroid"

        /**
         * Builds the hooks for the listing page, where detail requests are not handled.
         * @param onOpenExternal opens a link outside the app.
         * @param onReturnToApp receives a link the page hands back to the app.
         * @param onAlertDismissed runs once the user dismisses an alert.
         */
        fun forListing(
            onOpenExternal: (url: String) -> Unit,
            onReturnToApp: (link: String) -> Unit,
            onAlertDismissed: () -> Unit,
        ) =
            NetworkDiscoveryJsHooks(
                onOpenDetail = { },
                onOpenExternal = onOpenExternal,
                onReturnToApp = onReturnToApp,
                onAlertDismissed = onAlertDismissed
            )
    }
}
