package com.syrino.android.features.networkdiscovery.screens.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import com.syrino.android.features.networkdiscovery.bridge.NetworkDiscoveryJsFunctions
import com.syrino.android.features.networkdiscovery.bridge.NetworkDiscoveryJsHooks

/**
 * Detail screen of the network-discovery flow, shown in the flow's shared [WebViewHolder].
 */
@Composable
fun NetworkDiscoveryDetailScreen(
    url: String,
    holder: WebViewHolder,
    onOpenDetail: (link: String) -> Unit,
    onOpenExternal: (url: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read the latest callbacks when the action fires without changing the mount-derived
    // hooks node. Recomposition must not recreate the interface.
    val latestOnOpenDetail by rememberUpdatedState(onOpenDetail)
    // The hooks lambdas below call these delegates, so a later onOpenDetail or onOpenExternal
    // takes effect without rebuilding the hooks.
    val latestOnOpenExternal by rememberUpdatedState(onOpenExternal)
    // No keys: the hooks are built once and keep the first holder. holder.webView is read each
    // time the frame owner is asked for, so it may be null.
    val hooks = remember {
        NetworkDiscoveryJsHooks.forListing(
            onOpenExternal = { latestOnOpenExternal(it) },
            onReturnToApp = { latestOnOpenDetail(it) },
            onAlertDismissed = { holder.webView?.let(NetworkDiscoveryJsFunctions::alertComplete) },
        )
    }
    // A remembered no-op, so DiscoveryWebView gets the same onBack instance on every
    // recomposition.
    val onBack = remember { {} }
    DiscoveryWebView(
        url = url,
        hooks = hooks,
        holder = holder,
        onOpenExternal,
        onBack = onBack,
        modifier = modifier.fillMaxSize(),
    )
}
