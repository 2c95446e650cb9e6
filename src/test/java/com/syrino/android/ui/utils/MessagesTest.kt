/*
 * Checks the app's message helpers on a started activity under Robolectric: the error dialog and
 * its OK action, toast texts, the loading dialog, and link handling. Each helper is called
 * directly, and its effect is read from Robolectric's shadows: the latest dialog, the latest
 * toast, and the application's next started activity.
 */
package com.syrino.android.ui.utils

import android.app.AlertDialog
import android.content.Intent
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.testing.idle
import com.syrino.android.testing.startMainActivity
import com.syrino.android.ui.dialogs.LoadingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MessagesTest {

    @Test
    fun errorDialogShowsItsMessageAndRunsTheActionOnOk() {
        startMainActivity()
        var dismissed = 0
        DialogUtil.showError(MNString.fromString("Could not save"), MNAction { dismissed++ })
        // The error helper shows a platform AlertDialog, so the latest dialog can be cast to it.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Could not save", shadowOf(dialog).message)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The action runs after the dialog's click is processed, so the looper is idled first.
        idle()
        assertEquals(1, dismissed)
    }

    @Test
    fun toastsShowTheTextOfAResourceOrAThrowable() {
        startMainActivity()
        ToastUtil.showError(IllegalStateException())
        // A throwable without a message yields the generic text, prefixed with the error mark.
        assertEquals("✕ Oops, something went wrong.", ShadowToast.getTextOfLatestToast())
        ToastUtil.showSuccess(com.syrino.android.R.string.ok)
        // A string resource yields its text, prefixed with the success mark.
        assertEquals("✓ OK", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun loadingDialogShowsAndHides() {
        startMainActivity()
        LoadingDialog.showDark()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        LoadingDialog.close()
        // Reads the same latest dialog again, so it checks that this one dialog was hidden.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun webLinksOpenInTheBrowserAndBlankOnesDoNothing() {
        startMainActivity()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        UrlUtil.handleUrl(" ")
        // A blank URL starts no activity.
        assertNull(app.nextStartedActivity)
        UrlUtil.handleUrl("example.com/page")
        val intent = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://example.com/page", intent.dataString)
        // Scheme matching ignores case, and mailto is not treated as an HTTP link.
        assertTrue(UrlUtil.isHttpLink("HTTP://example.com"))
        assertFalse(UrlUtil.isHttpLink("mailto:a@example.com"))
    }
}
