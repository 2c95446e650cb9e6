package com.syrino.android.features.networkdiscovery.screens.compose

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.snapshotFlow
import com.syrino.android.features.networkdiscovery.bridge.NetworkDiscoveryJsFunctions
import kotlinx.coroutines.flow.collectLatest

/**
 * Sends the search text to the discovery page as it changes, and again to each new WebView: the
 * search waits until the page's bridge is ready and then searches the latest text.
 */
suspend fun forwardSearchQuery(state: TextFieldState, holder: WebViewHolder) {
    snapshotFlow { state.text.toString() to holder.webView }.collectLatest { (_, webView) ->
        if (webView != null) {
            NetworkDiscoveryJsFunctions.replaySearch({ holder.webView }, { state.text.toString() })
        }
    }
}
