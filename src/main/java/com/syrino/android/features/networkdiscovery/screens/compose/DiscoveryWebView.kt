package com.syrino.android.features.networkdiscovery.screens.compose

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.features.networkdiscovery.bridge.NetworkDiscoveryJsHooks
import com.syrino.android.features.webui.MNWebChromeClient

/**
 * The discovery flow's WebView: loads [url] with JavaScript and [hooks] exposed to the page, keeps
 * pages of the same origin inside and hands links elsewhere to [onOpenExternal]. While the page
 * has history, back calls [onBack]. The view is published in [holder] while it is shown.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun DiscoveryWebView(
    url: String,
    hooks: NetworkDiscoveryJsHooks? = null,
    holder: WebViewHolder,
    onOpenExternal: (url: String) -> Unit = { AppUtil.launchBrowser(it) },
    onBack: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    var canGoBack by remember { mutableStateOf(false) }
    val latestOnOpenExternal by rememberUpdatedState(onOpenExternal)
    BackHandler(enabled = canGoBack) { onBack() }
    AndroidView(
        modifier = modifier,
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                hooks?.let { addJavascriptInterface(it, NetworkDiscoveryJsHooks.JS_INTERFACE) }
                webViewClient = DiscoveryWebViewClient(url, { latestOnOpenExternal(it) }, { canGoBack = it })
                webChromeClient = MNWebChromeClient(this)
                holder.webView = this
                loadUrl(url)
            }
        },
        onRelease = { webView ->
            if (holder.webView === webView) holder.webView = null
            webView.destroy()
        },
    )
}

/** Keeps links of [pageUrl]'s origin in the WebView; any other link goes to [onOpenExternal]. */
internal class DiscoveryWebViewClient(
    private val pageUrl: String,
    private val onOpenExternal: (String) -> Unit,
    private val onHistoryChanged: (canGoBack: Boolean) -> Unit,
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val target = request.url.toString()
        if (isSameOrigin(target, pageUrl)) return false
        onOpenExternal(target)
        return true
    }

    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
        onHistoryChanged(view.canGoBack())
    }
}

/** Whether two URLs share scheme, host and port (the default port of the scheme when none is given). */
fun isSameOrigin(first: String, second: String): Boolean {
    val a = Uri.parse(first)
    val b = Uri.parse(second)
    val scheme = a.scheme?.lowercase() ?: return false
    return scheme == b.scheme?.lowercase() &&
        a.host != null && a.host.equals(b.host, ignoreCase = true) &&
        portOf(a, scheme) == portOf(b, scheme)
}

private fun portOf(uri: Uri, scheme: String): Int = when {
    uri.port != -1 -> uri.port
    scheme == "https" -> 443
    scheme == "http" -> 80
    else -> -1
}
