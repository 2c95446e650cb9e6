package com.syrino.android.features.networkdiscovery.screens.compose

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.snapshotFlow
import com.syrino.android.features.networkdiscovery.bridge.NetworkDiscoveryJsFunctions
import kotlinx.coroutines.flow.collectLatest
import unnamed.TextFieldStateReader

/**
 * Sends the search text to the discovery page as it changes, and again to each new WebView: the
 * search waits until the page's bridge is ready and then searches the latest text.
 */
suspend fun forwardSearchQuery(state: TextFieldState, holder: WebViewHolder) {
    // The search text as a String (kind 0), read anew at each call.
    @Suppress("UNCHECKED_CAST")
    val currentTerm = TextFieldStateReader(state, 0) as () -> String?
    snapshotFlow { currentTerm() to holder.webView }.collectLatest { (_, webView) ->
        if (webView != null) {
            NetworkDiscoveryJsFunctions.replaySearch({ holder.webView }, currentTerm)
        }
    }
}
