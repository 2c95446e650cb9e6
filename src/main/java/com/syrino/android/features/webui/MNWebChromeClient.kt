/*
 * Extends a WebView's chrome client so pages can ask for the camera and microphone through
 * DevicePermissionHandler and can show video fullscreen. onShowCustomView places the page's view
 * over the host's root view, hides the system bars, forces landscape, and hooks back presses and
 * the host's detach. onHideCustomView undoes each of those steps. The fields carry that state
 * between the two calls, and a non-null fullscreenView means fullscreen is active.
 */
package com.syrino.android.features.webui

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

import com.syrino.android.presenters.permission.DevicePermissionHandler
import com.syrino.android.presenters.permission.DevicePermissionHandler.Permission

import timber.log.Timber

open class MNWebChromeClient(private val hostWebView: WebView) : WebChromeClient() {

    private var fullscreenView: View? = null
    private var fullscreenCallback: CustomViewCallback? = null
    private var backPressedCallback: OnBackPressedCallback? = null
    private var orientationBeforeFullscreen: Int? = null

    /**
     * Returns a 1x1 bitmap as the poster shown before a video plays, instead of the WebView
     * default.
     */
    override fun getDefaultVideoPoster(): Bitmap = createTinyVideoPoster()

    override fun onPermissionRequest(request: PermissionRequest?) {
        val permissions = mutableListOf<DevicePermissionHandler.Permission>()
        if (request == null) return
        // Only audio and video capture map to app permissions, and only the ones not already held
        // are requested; any other resource is ignored here.
        request.resources.forEach {
            if (it == PermissionRequest.RESOURCE_AUDIO_CAPTURE) {
                if (!DevicePermissionHandler.hasPermission(Permission.RECORD_AUDIO)) permissions.add(Permission.RECORD_AUDIO)
            } else if (it == PermissionRequest.RESOURCE_VIDEO_CAPTURE) {
                if (!DevicePermissionHandler.hasPermission(Permission.CAMERA)) permissions.add(Permission.CAMERA)
            }
        }
        // On acceptance, every resource the page listed is granted; on refusal, the whole request
        // is denied.
        DevicePermissionHandler.handlePermission(
            { request.grant(request.resources) },
            *permissions.toTypedArray(),
            onRefused = { request.deny() },
        )
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        // The container is the host's root view, and it is found only while the WebView is
        // attached to a window.
        val container = (hostWebView.takeIf { it.isAttachedToWindow }?.rootView) as? ViewGroup
        // A second request while fullscreen is already active is refused too, and
        // onCustomViewHidden tells the page its view was not shown.
        if (view == null || container == null || fullscreenView != null) {
            Timber.w("Refusing WebView fullscreen request (view=$view, container=$container)")
            callback?.onCustomViewHidden()
            return
        }
        Timber.d("Entering WebView fullscreen")
        fullscreenView = view
        fullscreenCallback = callback
        container.addView(
            view,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // If the WebView leaves its window during fullscreen, this listener exits fullscreen so
        // the page's view is not left on the root view.
        hostWebView.addOnAttachStateChangeListener(hostDetachListener)
        registerBackPressedCallback()
        view.keepScreenOn = true
        enterLandscape()
        setSystemBarsHidden(view, hidden = true)
    }

    override fun onHideCustomView() {
        // Returns at once when fullscreen is not active, so a back press and a detach can both
        // call this without undoing anything twice.
        val view = fullscreenView ?: return
        Timber.d("Exiting WebView fullscreen")
        hostWebView.removeOnAttachStateChangeListener(hostDetachListener)
        backPressedCallback?.remove()
        backPressedCallback = null
        setSystemBarsHidden(view, hidden = false)
        restoreOrientation()
        (view.parent as? ViewGroup)?.removeView(view)
        // Cleared before the page's callback runs, so a nested call from that callback returns
        // early.
        fullscreenView = null
        fullscreenCallback?.onCustomViewHidden()
        fullscreenCallback = null
    }

    private val hostDetachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = Unit
        override fun onViewDetachedFromWindow(v: View) = onHideCustomView()
    }

    private fun registerBackPressedCallback() {
        val activity = findComponentActivity(hostWebView.context) ?: return
        // Enabled from the start and removed on exit; if no ComponentActivity is found, back
        // presses are not intercepted.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onHideCustomView()
        }
        activity.onBackPressedDispatcher.addCallback(callback)
        backPressedCallback = callback
    }

    private fun enterLandscape() {
        val activity = findComponentActivity(hostWebView.context) ?: return
        // Saved so that restoreOrientation can put back the activity's own setting, for example
        // portrait, when fullscreen ends.
        orientationBeforeFullscreen = activity.requestedOrientation
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    private fun restoreOrientation() {
        val orientation = orientationBeforeFullscreen ?: return
        orientationBeforeFullscreen = null
        findComponentActivity(hostWebView.context)?.requestedOrientation = orientation
    }

    private fun findComponentActivity(context: Context): ComponentActivity? {
        var ctx: Context? = context
        // Walks the wrapper chain through baseContext, since the WebView's context may wrap the
        // activity; returns null when the chain ends without finding one.
        while (ctx is ContextWrapper) {
            if (ctx is ComponentActivity) return ctx
            ctx = ctx.baseContext
        }
        return null
    }

    private fun setSystemBarsHidden(view: View, hidden: Boolean) {
        // Below API 30 nothing is hidden or shown; on 30 and above, the hidden bars come back
        // briefly when the user swipes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            view.windowInsetsController?.let {
                if (hidden) {
                    it.systemBarsBehavior =
                        WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    it.hide(WindowInsets.Type.systemBars())
                } else {
                    it.show(WindowInsets.Type.systemBars())
                }
            }
        }
    }

    companion object {
        fun createTinyVideoPoster(): Bitmap {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }

        /** Answers a page's request for the camera or microphone: granted, or denied. */
        @JvmStatic
        fun handlePermissionResult(request: PermissionRequest, granted: Boolean) {
            if (granted) request.grant(request.resources) else request.deny()
        }
    }
}
