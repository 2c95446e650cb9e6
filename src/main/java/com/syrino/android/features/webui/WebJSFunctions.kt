/*
 * Builds the JavaScript calls the app makes into the page's M.MobileApps object and sends them
 * through WebInterface.executeJavaScript. Every call goes through evaluateScript, which puts a
 * single argument into the script's %s. String arguments are escaped first, and contacts are sent
 * as serialized JSON. The header and comments handlers use their pending flags to drop repeated
 * taps until the page's result arrives.
 */
package com.syrino.android.features.webui

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.body.ContactBody
import com.syrino.android.presenters.utils.JsonConverter

import org.apache.commons.lang3.StringEscapeUtils
import org.apache.commons.lang3.StringUtils

class WebJSFunctions(val ui: WebInterface) {
    // Guard flags so a button's script isn't run again while its result is pending
    private var headerButtonPending = false
    private var secondaryHeaderButtonPending = false
    private var commentsTogglePending = false

    fun evaluateScript(script: String, arg: String? = null, consumer: MNConsumer<String>? = null) {
        // The arg fills %s only when it is non-empty; for example, confirmComplete(true) sends
        // M.MobileApps.confirmComplete(true), while a null or empty arg leaves the script
        // unchanged.
        val finalCmd =
            if (StringUtils.isNotEmpty(arg)) String.format(script, arg)
            else script
        ui.executeJavaScript(finalCmd, consumer)
    }

    fun alertComplete() {
        evaluateScript("M.MobileApps.alertComplete()")
    }

    fun canClose() {
        evaluateScript("!M ? true : M.MobileApps.canClose()", null)
    }

    fun confirmComplete(selection: Boolean) {
        evaluateScript("M.MobileApps.confirmComplete(%s)", selection.toString())
    }

    fun getContactsError(error: String) {
        // Escaping keeps quotes or backslashes in the text from ending the single-quoted JS
        // string.
        evaluateScript("M.MobileApps.getContactsError('%s')", StringEscapeUtils.escapeEcmaScript(error))
    }

    fun getContactsSuccess(contacts: MutableList<ContactBody>) {
        evaluateScript("M.MobileApps.getContactsSuccess(%s)", JsonConverter.serializePhoneContacts(contacts))
    }

    fun handleBackButton(onResult: MNConsumer<Boolean>) {
        evaluateScript(
            "M.MobileApps.handleBackButton()",
            consumer = MNConsumer<String> { result -> onResult.accept(result.toBoolean()) }
        )
    }

    fun handleCommentsToggle() {
        if (commentsTogglePending) return
        commentsTogglePending = true
        evaluateScript(
            "!!M && M.MobileApps.handleCommentsToggle()",
            consumer = MNConsumer<String> { commentsTogglePending = false }
        )
    }

    fun handleHeaderButton() {
        if (headerButtonPending) return
        headerButtonPending = true
        evaluateScript(
            "!!M && M.MobileApps.handleHeaderButton()",
            consumer = MNConsumer<String> { headerButtonPending = false }
        )
    }

    fun handleSecondaryHeaderButton() {
        if (secondaryHeaderButtonPending) return
        secondaryHeaderButtonPending = true
        evaluateScript(
            "!!M && M.MobileApps.handleSecondaryHeaderButton()",
            consumer = MNConsumer<String> { secondaryHeaderButtonPending = false }
        )
    }

    fun multiMenuCancel() {
        // Cancelling calls the page's select with no item id.
        evaluateScript("M.MobileApps.multiMenuSelect()")
    }

    fun multiMenuSelect(itemId: String) {
        evaluateScript("M.MobileApps.multiMenuSelect('%s')", StringEscapeUtils.escapeEcmaScript(itemId))
    }

    fun resetContactsStatus() {
        evaluateScript("M.MobileApps.resetContactsInviteStatus()")
    }
}
