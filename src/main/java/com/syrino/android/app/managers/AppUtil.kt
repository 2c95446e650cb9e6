package com.syrino.android.app.managers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import java.util.concurrent.atomic.AtomicInteger
import com.syrino.android.contexts.MBApplication
import timber.log.Timber

/** App-wide helpers for threads, the keyboard, the browser and other activities. */
object AppUtil {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Runs the action now when called on the main thread, else posts it there. */
    @JvmStatic
    fun runOnUiThread(action: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) action.run() else mainHandler.post(action)
    }

    /** Opens the link in the app that handles it, the browser for a web link. */
    @JvmStatic
    fun launchBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            MBApplication.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.w(e, "No app opens %s", url)
        }
    }

    /** Opens the web link in a browser, even where another app (Zoom's) would take it. */
    @JvmStatic
    fun launchBrowserExclusive(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.selector = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER)
        try {
            MBApplication.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.w(e, "No browser opens %s", url)
        }
    }

    /** Opens the app's page in the Play Store app, or on the web without it. */
    @JvmStatic
    fun launchPlayStorePage() {
        val id = MBApplication.context.packageName
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            MBApplication.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            launchBrowser("https://play.google.com/store/apps/details?id=$id")
        }
    }

    // onboarding: closing the keyboard once answers are sent
    /** Closes the soft keyboard of the main activity, if it shows. */
    @JvmStatic
    fun hideKeyboard() {
        val activity = MBApplication.mainActivity
        val view = activity.currentFocus ?: activity.window.decorView
        val keyboard = activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        keyboard.hideSoftInputFromWindow(view.windowToken, 0)
    }

    // debug: the bug report's title
    /** Opens the soft keyboard for [view], which has the focus. */
    @JvmStatic
    fun showKeyboard(view: android.view.View) {
        val keyboard = view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        keyboard.showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
    }

    // web: pickers launched over MainActivity
    private val resultKeys = AtomicInteger()

    /** Launches [contract] with [input] over MainActivity and hands its result to [onResult], once. */
    @JvmStatic
    fun <I, O> launchForResult(contract: ActivityResultContract<I, O>, input: I, onResult: (O) -> Unit) {
        var launcher: ActivityResultLauncher<I>? = null
        launcher = MBApplication.mainActivity.activityResultRegistry.register("app_result_${resultKeys.incrementAndGet()}", contract) { result ->
            launcher?.unregister()
            onResult(result)
        }
        launcher.launch(input)
    }

    // cohost
    /** Puts [text] on the clipboard as plain text. */
    @JvmStatic
    fun copyToClipboard(text: String) {
        val clipboard = MBApplication.context.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(text, text))
    }
}
