package com.syrino.android.features.webui

import android.webkit.JavascriptInterface
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.json.deserializeInto
import com.syrino.android.data.json.webui.JSHeaderButtonData
import com.syrino.android.data.json.webui.JSMultiItemMenuData
import com.syrino.android.ui.utils.DialogUtil
import timber.log.Timber
import unnamed.HeaderButtonUpdater
import unnamed.WebJsActionRunner
import unnamed.WebJsMenuAction

/**
 * What a web page calls in the app, exposed to its JavaScript as [JS_INTERFACE]: the title's
 * buttons and busy state, alerts and menus, the phone's contacts, closing the page. Calls arrive
 * off the main thread and are run on it; answers go back to the page through [listener].
 */
class WebJSHooks(val webInterface: WebInterface, @JvmField val listener: WebJSFunctions) {

    /** Sets the title's primary right button (text or icon); a click calls the page's handleHeaderButton. */
    @JavascriptInterface
    fun setHeaderButton(json: String) {
        deserializeInto(json, JSHeaderButtonData::class.java)?.let { AppUtil.runOnUiThread { HeaderButtonUpdater(this, it, 0).invoke() } }
    }

    /** Sets the title's secondary right button; a click calls the page's handleSecondaryHeaderButton. */
    @JavascriptInterface
    fun setSecondaryHeaderButton(json: String) {
        deserializeInto(json, JSHeaderButtonData::class.java)?.let { AppUtil.runOnUiThread { HeaderButtonUpdater(this, it, 1).invoke() } }
    }

    @JavascriptInterface
    fun removeHeaderButton() = run(0)

    /** Asks for the contacts permission, then hands the phone's contacts to the page. */
    @JavascriptInterface
    fun getContacts() = run(1)

    @JavascriptInterface
    fun hideBusy() = run(2)

    /** The page is done: the app goes back. */
    @JavascriptInterface
    fun close() = run(3)

    /** The page handles the back press it was asked about; the app does not go back. */
    @JavascriptInterface
    fun clearDeferredBackAction() = run(4)

    @JavascriptInterface
    fun removeSecondaryHeaderButton() = run(5)

    @JavascriptInterface
    fun showBusy() = run(6)

    /** Shows [message] in a dialog; its dismissal calls the page's alertComplete. */
    @JavascriptInterface
    fun showAlert(message: String) {
        AppUtil.runOnUiThread {
            DialogUtil.showInfo(MNString.fromString(message), null, null, null, WebJsMenuAction(this, 0))
        }
    }

    /** Shows the page's menu; the picked item goes to multiMenuSelect, no pick to multiMenuCancel. */
    @JavascriptInterface
    fun showMultiItemMenu(json: String) {
        val data = deserializeInto(json, JSMultiItemMenuData::class.java) ?: return Timber.w("Web JS Hook: menu did not parse")
        AppUtil.runOnUiThread {
            DialogUtil.showMultiItemMenuDialog(data, MNConsumer { listener.multiMenuSelect(it) }, WebJsMenuAction(this, 1))
        }
    }

    private fun run(action: Int) = AppUtil.runOnUiThread { WebJsActionRunner(this, action.toByte()).invoke() }

    companion object {
        /** The name under which the hooks are exposed to the page's JavaScript. */
        const val JS_INTERFACE = "MBMobileApp"
    }
}
