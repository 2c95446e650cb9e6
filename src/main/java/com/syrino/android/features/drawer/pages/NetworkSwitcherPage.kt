/*
 * Draws the network switcher from a NetworkSwitcherState and keeps no state of its own. A lazy
 * list shows a title, one row per saved network and, when adding is allowed, a "Find networks"
 * button. The removal confirmation sits above that list in the same Box while
 * `state.removalDialogNetwork` is set. Every click goes out through the state's handler lambdas.
 * The page redraws when the state's Compose-backed fields change.
 */
package com.syrino.android.features.drawer.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.get
import com.syrino.android.features.drawer.components.DRAWER_CONTENT_START_PADDING
import com.syrino.android.features.drawer.components.networkswitcher.NetworkItemComponent
import com.syrino.android.features.drawer.components.networkswitcher.NetworkItemModel
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.compose.components.button.SimpleSecondaryButtonStyle
import com.syrino.android.ui.compose.components.text.TextComponent

/**
 * The network switcher: the saved networks (the current one marked, the others with their unread
 * badge or, while switching, a spinner), "Find networks" when adding is allowed, and the removal
 * confirmation over the list while one is asked for.
 */
@Composable
fun NetworkSwitcherDrawer(state: NetworkSwitcherState, modifier: Modifier = Modifier) {
    // A Box lets the confirmation, drawn after the list, cover the list rather than sit beside it.
    Box(modifier.fillMaxSize().background(MNTheme.colors.surface)) {
        LazyColumn(Modifier.fillMaxSize()) {
            item {
                TextComponent(
                    AnnotatedString(stringResource(R.string.network_switcher_title)),
                    MNTheme.typography.headingMedium,
                    Modifier.padding(start = DRAWER_CONTENT_START_PADDING, top = MNTheme.spaces.spacing300, bottom = MNTheme.spaces.spacing200),
                )
            }
            // Rows keep their identity by `networkId`, so each id in `networkItems` must be
            // unique, because LazyColumn rejects duplicate keys. Rows offer removal only while the
            // newer switcher layout is on.
            items(state.networkItems, key = { it.networkId }) { item ->
                NetworkItemComponent(item, removable = state.isNetworkSwitcherUiEnabled)
            }
            // The button's handler is read from the plain `onAddNetworkClick` var at composition.
            // Assigning that var does not recompose the page, so handlers should be set before the
            // state's observed fields change.
            if (state.isAddNetworkEnabled) {
                item {
                    SimpleButtonComponent(
                        SimpleButtonModel(stringResource(R.string.find_networks), state.onAddNetworkClick),
                        SimpleSecondaryButtonStyle(SimpleButtonSize.Large),
                        Modifier.fillMaxWidth().padding(DRAWER_CONTENT_START_PADDING),
                    )
                }
            }
        }
        // Null hides the confirmation. Drawing it last puts it over the list.
        state.removalDialogNetwork?.let { RemovalConfirmation(it, state) }
    }
}

/** The switcher as the drawer's switcher page shows it. */
@Composable
fun NetworkSwitcherPage(state: NetworkSwitcherState) = NetworkSwitcherDrawer(state)

/**
 * Neither button clears `removalDialogNetwork`. The confirmation closes only when the state's
 * handlers set it back to null.
 */
@Composable
private fun RemovalConfirmation(network: NetworkItemModel, state: NetworkSwitcherState) {
    // A 40% black scrim fills the page, and a tap on it calls the same cancel handler as the
    // Cancel button.
    Box(
        Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)).clickable(onClick = state.onCancelRemoval),
        contentAlignment = Alignment.Center,
    ) {
        // The first padding keeps the card away from the screen edges, and the background is drawn
        // inside it. The second padding then spaces the text from the card's rounded border.
        Column(
            Modifier
                .padding(MNTheme.spaces.spacing300)
                .background(MNTheme.colors.surface, MNTheme.shapes.large)
                .clickable(enabled = false) {}
                .padding(MNTheme.spaces.spacing300),
            verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing150),
        ) {
            // The title names the network the confirmation asks about.
            TextComponent(
                AnnotatedString(stringResource(R.string.remove_network_title_template, network.name.get())),
                MNTheme.typography.headingSmall,
            )
            TextComponent(AnnotatedString(stringResource(R.string.remove_network_message)), MNTheme.typography.body)
            // Confirming only calls `onConfirmRemoval`. Removing the row and closing the
            // confirmation are left to that handler.
            SimpleButtonComponent(
                SimpleButtonModel(stringResource(R.string.remove_network), state.onConfirmRemoval),
                SimplePrimaryButtonStyle(SimpleButtonSize.Large),
                Modifier.fillMaxWidth(),
            )
            // Cancel and a scrim tap share `onCancelRemoval`, so both behave alike.
            SimpleButtonComponent(
                SimpleButtonModel(stringResource(R.string.cancel), state.onCancelRemoval),
                SimpleSecondaryButtonStyle(SimpleButtonSize.Large),
                Modifier.fillMaxWidth(),
            )
        }
    }
}
