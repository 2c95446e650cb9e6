/*
 * Checks how MNWebChromeClient hands two WebView requests to the activity under Robolectric. A
 * page's microphone capture request becomes a RECORD_AUDIO runtime permission request, and the
 * user's answer decides whether the page's request is granted or denied. A fullscreen custom view
 * is laid over the window root in sensor landscape until back removes it. The Request subclass
 * only records which of grant or deny the client called.
 */
package com.syrino.android.features.webui

import android.Manifest
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.syrino.android.testing.idle
import com.syrino.android.testing.startMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MNWebChromeClientTest {

    /**
     * Records the client's answer. granted keeps the exact array passed to grant, so a test can
     * compare it by identity, and denied turns true on deny; neither changes until the client
     * answers.
     */
    private class Request(private val resources: Array<String>) : PermissionRequest() {
        var granted: Array<String>? = null
        var denied = false
        override fun getOrigin(): Uri = Uri.parse("http://localhost/")
        override fun getResources() = resources
        override fun grant(resources: Array<String>) { granted = resources }
        override fun deny() { denied = true }
    }

    @Test
    fun aMicrophoneRequestIsGrantedOnlyWhenTheUserAllows() {
        val activity = startMainActivity()
        val client = MNWebChromeClient(WebView(activity))
        val resources = arrayOf(PermissionRequest.RESOURCE_AUDIO_CAPTURE)

        val refused = Request(resources)
        client.onPermissionRequest(refused)
        // The client is expected to ask the activity for exactly RECORD_AUDIO. The shadow's last
        // request supplies the code and permissions that are fed back below as the user's answer.
        val ask = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), ask.requestedPermissions.toList())
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertNull(refused.granted)
        assertTrue(refused.denied)

        // Android takes one permission request per activity at a time; a new one asks again.
        val again = startMainActivity()
        val allowed = Request(resources)
        MNWebChromeClient(WebView(again)).onPermissionRequest(allowed)
        val second = shadowOf(again).lastRequestedPermission
        // Granted on the application as well, so that a later self-permission check agrees with
        // the GRANTED result passed on the next line.
        shadowOf(again.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        again.onRequestPermissionsResult(second.requestCode, second.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // assertSame: the request's own resources array must come back to grant unchanged, not a
        // copy or a subset.
        assertSame(resources, allowed.granted)
    }

    @Test
    fun fullscreenVideoCoversTheWindowInLandscapeUntilBack() {
        val activity = startMainActivity()
        val webView = WebView(activity)
        (activity.window.decorView as ViewGroup).addView(webView)
        val client = MNWebChromeClient(webView)
        val video = View(activity)
        // Counts calls to the custom view callback; the back press must end the fullscreen view
        // exactly once.
        var hidden = 0

        client.onShowCustomView(video, WebChromeClient.CustomViewCallback { hidden++ })
        assertSame(webView.rootView, video.parent)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)

        activity.onBackPressedDispatcher.onBackPressed()
        // Lets work posted by the back press run before the view's parent, the callback count and
        // the orientation are checked.
        idle()
        assertNull(video.parent)
        assertEquals(1, hidden)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)
    }
}
