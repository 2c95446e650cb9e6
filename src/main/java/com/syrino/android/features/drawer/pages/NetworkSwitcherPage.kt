package com.syrino.android.features.drawer.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.get
import com.syrino.android.features.drawer.components.DRAWER_CONTENT_START_PADDING
import com.syrino.android.features.drawer.components.networkswitcher.NetworkItemModel
import com.syrino.android.ui.compose.components.avatar.AvatarComponent
import com.syrino.android.ui.compose.components.avatar.AvatarSize
import com.syrino.android.ui.compose.components.avatar.SpaceAvatarStyle
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.compose.components.button.SimpleSecondaryButtonStyle
import com.syrino.android.ui.compose.components.button.SimpleTertiaryButtonStyle
import com.syrino.android.ui.compose.components.spinner.SpinnerComponent
import com.syrino.android.ui.compose.components.spinner.SpinnerSize
import com.syrino.android.ui.compose.components.text.TextComponent

/**
 * The network switcher: the saved networks (the current one marked, the others with their unread
 * badge or, while switching, a spinner), "Find networks" when adding is allowed, and the removal
 * confirmation over the list while one is asked for.
 */
@Composable
fun NetworkSwitcherPage(state: NetworkSwitcherState) {
    Box(Modifier.fillMaxSize().background(MNTheme.colors.surface)) {
        LazyColumn(Modifier.fillMaxSize()) {
            item {
                TextComponent(
                    AnnotatedString(stringResource(R.string.network_switcher_title)),
                    MNTheme.typography.headingMedium,
                    Modifier.padding(start = DRAWER_CONTENT_START_PADDING, top = MNTheme.spaces.spacing300, bottom = MNTheme.spaces.spacing200),
                )
            }
            items(state.networkItems, key = { it.networkId }) { item ->
                NetworkItemRow(item, removable = state.networkSwitcherUiEnabled)
            }
            if (state.addNetworkEnabled) {
                item {
                    SimpleButtonComponent(
                        SimpleButtonModel(stringResource(R.string.find_networks), state.onAddNetworkClick),
                        SimpleSecondaryButtonStyle(SimpleButtonSize.Large),
                        Modifier.fillMaxWidth().padding(DRAWER_CONTENT_START_PADDING),
                    )
                }
            }
        }
        state.removalDialogNetwork?.let { RemovalConfirmation(it, state) }
    }
}

@Composable
private fun NetworkItemRow(item: NetworkItemModel, removable: Boolean) {
    Row(
        Modifier
            .fillMaxWidth()
            .background(if (item.isCurrentNetwork) MNTheme.colors.fillSelected else Color.Transparent)
            .clickable(onClick = item.onClick)
            .padding(horizontal = DRAWER_CONTENT_START_PADDING, vertical = MNTheme.spaces.spacing100),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing150),
    ) {
        AvatarComponent(listOfNotNull(item.avatarUrl), SpaceAvatarStyle(AvatarSize.SMALL))
        TextComponent(AnnotatedString(item.name.get()), MNTheme.typography.bodyBold, Modifier.weight(1f))
        when {
            item.busy -> SpinnerComponent(SpinnerSize.SIZE_24)
            item.notificationCount != null -> TextComponent(
                AnnotatedString(item.notificationCount.toString()),
                MNTheme.typography.labelSmallBold,
                Modifier
                    .background(MNTheme.colors.error, CircleShape)
                    .padding(horizontal = MNTheme.spaces.spacing075)
                    .semantics { contentDescription = "Unread ${item.notificationCount}" },
                color = MNTheme.colors.textOnImage,
            )
        }
        if (removable) {
            SimpleButtonComponent(
                SimpleButtonModel(stringResource(R.string.remove_network), item.onRemove),
                SimpleTertiaryButtonStyle(SimpleButtonSize.Small),
            )
        }
    }
}

@Composable
private fun RemovalConfirmation(network: NetworkItemModel, state: NetworkSwitcherState) {
    Box(
        Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)).clickable(onClick = state.onCancelRemoval),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            Modifier
                .padding(MNTheme.spaces.spacing300)
                .background(MNTheme.colors.surface, MNTheme.shapes.large)
                .clickable(enabled = false) {}
                .padding(MNTheme.spaces.spacing300),
            verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing150),
        ) {
            TextComponent(
                AnnotatedString(stringResource(R.string.remove_network_title_template, network.name.get())),
                MNTheme.typography.headingSmall,
            )
            TextComponent(AnnotatedString(stringResource(R.string.remove_network_message)), MNTheme.typography.body)
            SimpleButtonComponent(
                SimpleButtonModel(stringResource(R.string.remove_network), state.onConfirmRemoval),
                SimplePrimaryButtonStyle(SimpleButtonSize.Large),
                Modifier.fillMaxWidth(),
            )
            SimpleButtonComponent(
                SimpleButtonModel(stringResource(R.string.cancel), state.onCancelRemoval),
                SimpleSecondaryButtonStyle(SimpleButtonSize.Large),
                Modifier.fillMaxWidth(),
            )
        }
    }
}
