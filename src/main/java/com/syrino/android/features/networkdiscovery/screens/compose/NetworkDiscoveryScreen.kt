package com.syrino.android.features.networkdiscovery.screens.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.json.webui.JSNetworkDetailData
import com.syrino.android.features.networkdiscovery.bridge.NetworkDiscoveryJsFunctions
import com.syrino.android.features.networkdiscovery.bridge.NetworkDiscoveryJsHooks
import com.syrino.android.ui.components.search.SearchComponent
import com.syrino.android.ui.components.search.SearchModel
import com.syrino.android.ui.compose.components.title.TitleComponent
import com.syrino.android.ui.compose.components.title.TitleModel

/**
 * Gap around the floating search bar. It is applied after imePadding, so the bar also sits this
 * far above an open keyboard.
 */
@get:JvmName("getScreenPadding")
val screenPadding = 24.dp

/**
 * Entry screen of the network-discovery flow: a toolbar above the discovery WebView,
 * with a floating search bar over its bottom. Owns the flow's shared [WebViewHolder].
 */
@Composable
fun NetworkDiscoveryScreen(
    url: String,
    searchState: TextFieldState,
    padding: PaddingValues,
    onNavigateBack: () -> Unit,
    onOpenDetail: (JSNetworkDetailData) -> Unit,
    onOpenExternal: (url: String) -> Unit,
    onReturnToApp: (link: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Held across recompositions so the JS hooks close over a stable handle.
    val holder = remember { WebViewHolder() }

    // Relaunched only when the search state instance changes.
    LaunchedEffect(searchState) { forwardSearchQuery(searchState, holder) }

    // Read the latest callbacks when a JS action fires instead of
    // recreating the mount-derived hooks node when ordinary UI state changes.
    val latestOnOpenDetail by rememberUpdatedState(onOpenDetail)
    val latestOnOpenExternal by rememberUpdatedState(onOpenExternal)
    val latestOnReturnToApp by rememberUpdatedState(onReturnToApp)
    // No keys: built once per entry into the composition. A dismissed alert is reported to
    // whatever view the holder has then, if any.
    val hooks = remember {
        NetworkDiscoveryJsHooks(
            onOpenDetail = { latestOnOpenDetail(it) },
            onOpenExternal = { latestOnOpenExternal(it) },
            onReturnToApp = { latestOnReturnToApp(it) },
            onAlertDismissed = { holder.webView?.let(NetworkDiscoveryJsFunctions::alertComplete) },
        )
    }
    // The WebView sits below the toolbar; the floating search bar overlays its bottom.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        DiscoveryToolbar(onNavigateBack = onNavigateBack)
        // The toolbar is measured first, so fillMaxSize here takes only the height left below it.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // If no view is held, goBack is skipped but the search text is still cleared.
            DiscoveryWebView(
                url = url,
                hooks = hooks,
                holder = holder,
                onOpenExternal,
                onBack = {
                    holder.webView?.goBack()
                    searchState.clearText()
                },
                modifier = Modifier.fillMaxSize(),
            )
            // Declared after the WebView so the Box draws it on top.
            FloatingSearchBar(
                state = searchState,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    // Lift the bar above an open keyboard.
                    .imePadding()
                    .padding(screenPadding),
            )
        }
    }
}

/**
 * Title bar whose only control is a back arrow that calls onNavigateBack.
 */
@Composable
fun DiscoveryToolbar(
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    TitleComponent(
        model = TitleModel(false),
        modifier = modifier,
        {
            IconButton(onClick = onNavigateBack) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        {},
    )
}

/**
 * Search bar floating at the bottom of the screen: a filled, rounded, shadowed
 * surface wrapping the shared [SearchComponent].
 */
@Composable
fun FloatingSearchBar(
    state: TextFieldState,
    modifier: Modifier = Modifier,
) = with(MNTheme.shape) {
    // Inside with, this is MNTheme.shape. The shadow and background use the same outline, so the
    // shadow follows the rounded corners.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .shadow(elevation = MNTheme.elevation.veryHigh, shape = this)
            .background(color = MNTheme.colors.fillSecondary, shape = this),
        contentAlignment = Alignment.TopStart,
    ) {
        // The search text lives in the caller's TextFieldState. NetworkDiscoveryScreen reads that
        // same state for forwardSearchQuery and clears it on back.
        SearchComponent(
            model = SearchModel(
                hintText = MNString.fromStringRes(R.string.what_are_you_looking_for),
                textFieldState = state,
            ),
        )
    }
}
