package com.syrino.android.features.networkdiscovery.screens.compose

import android.webkit.WebView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Hands the discovery flow's WebView to code outside the composable that created it (JS calls,
 * back, scroll checks); null while none is shown. Compose state, so readers see it come and go.
 */
class WebViewHolder {
    var webView: WebView? by mutableStateOf(null)
}
