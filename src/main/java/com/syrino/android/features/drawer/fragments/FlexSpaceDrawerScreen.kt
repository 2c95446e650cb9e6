/*
 * Renders the drawer from NavigationDrawerViewModel's state: the network header, the quick-create
 * items, then for each collection a toggle row and, while it is expanded, one row per space. Taps
 * only call the view model (onSwitchNetworksClick, onQuickCreate, toggleCollection, onSpaceClick),
 * which emits side effects for something else to carry out. network and collections are Compose
 * state in the view model, so a refresh or a toggle redraws the affected rows.
 */
package com.syrino.android.features.drawer.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewmodel.compose.viewModel
import com.syrino.android.R
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.drawer.components.DRAWER_CONTENT_START_PADDING
import com.syrino.android.features.drawer.components.quickcreate.quickCreateItems
import com.syrino.android.features.drawer.pages.DrawerCollection
import com.syrino.android.features.drawer.pages.NavigationDrawerViewModel
import com.syrino.android.ui.compose.components.avatar.AvatarComponent
import com.syrino.android.ui.compose.components.avatar.AvatarSize
import com.syrino.android.ui.compose.components.avatar.SpaceAvatarStyle
import com.syrino.android.ui.compose.components.text.TextComponent

/**
 * The current network's drawer: a header in the network's colour (tapping it opens the network
 * switcher), the quick-create rows, then each collection, whose spaces show while it is expanded.
 * The view model is the one of the drawer fragment that hosts this screen.
 */
@Composable
fun FlexSpaceDrawerScreen() {
    // Returns the view model held by the nearest ViewModelStoreOwner, creating it with Factory
    // only when that owner has none yet.
    val viewModel: NavigationDrawerViewModel = viewModel(factory = NavigationDrawerViewModel.Factory)
    // Read from Compose state, so when refresh sets a different network the header recomposes.
    val network = viewModel.network
    // The network's header colour is used unless it is MNColor.EMPTY, in which case the theme
    // colour is used. It is resolved against the current context.
    val headerColor = network.theme.fillHeaderThemeColor
        .takeIf { it != MNColor.EMPTY }
        ?.let { Color(it.get(LocalContext.current)) }
        ?: MNTheme.colors.theme
    // One lazy list holds the header, the quick-create items and every collection, on the surface
    // colour.
    LazyColumn(Modifier.fillMaxSize().background(MNTheme.colors.surface)) {
        // The header row opens the network switcher through onSwitchNetworksClick, which emits
        // ShowNetworkSwitcher.
        item {
            Row(
                Modifier
                    .fillMaxWidth()
                    .background(headerColor)
                    .clickable(onClick = viewModel::onSwitchNetworksClick)
                    .semantics { contentDescription = "Switch networks" }
                    .padding(horizontal = DRAWER_CONTENT_START_PADDING, vertical = MNTheme.spaces.spacing200),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing150),
            ) {
                // listOfNotNull passes an empty list when the network has no avatar URL.
                AvatarComponent(listOfNotNull(network.avatarImageUrl), SpaceAvatarStyle(AvatarSize.SMALL))
                // The name is drawn in the textOnImage colour over the header colour.
                TextComponent(AnnotatedString(network.name), MNTheme.typography.headingSmall, color = MNTheme.colors.textOnImage)
            }
        }
        // Quick-create taps go to onQuickCreate, which emits a QuickCreate side effect with the
        // type.
        quickCreateItems(onClick = viewModel::onQuickCreate)
        // Reads the snapshot list, so adding, clearing or replacing a collection recomposes the
        // drawer.
        viewModel.collections.forEach { collection(it, viewModel) }
    }
}

/**
 * Adds one header item per collection, plus its spaces only while it is expanded.
 */
private fun LazyListScope.collection(collection: DrawerCollection, viewModel: NavigationDrawerViewModel) {
    // Keys are prefixed, so a collection and a space sharing an id do not clash: collection 5 and
    // space 5 become "collection-5" and "space-5".
    item(key = "collection-${collection.id}") {
        // The description reads the action, then the name. For example, it gives the expand string
        // followed by " Design" for a collapsed collection named Design.
        val toggle = stringResource(if (collection.isExpanded) R.string.collapse_collection else R.string.expand_collection)
        Row(
            Modifier
                .fillMaxWidth()
                .clickable { viewModel.toggleCollection(collection.id) }
                .semantics { contentDescription = "$toggle ${collection.name}" }
                .padding(horizontal = DRAWER_CONTENT_START_PADDING, vertical = MNTheme.spaces.spacing100),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) pushes the +/− mark to the row's end.
            TextComponent(AnnotatedString(collection.name), MNTheme.typography.labelMediumBold, Modifier.weight(1f), color = MNTheme.colors.textSecondary)
            TextComponent(AnnotatedString(if (collection.isExpanded) "−" else "+"), MNTheme.typography.labelLargeBold, color = MNTheme.colors.textSecondary)
        }
    }
    // A collapsed collection contributes no space items.
    if (collection.isExpanded) {
        // Each space key is just its id, so a space listed in two expanded collections gives
        // duplicate keys, which LazyColumn rejects. Space rows are indented twice the start
        // padding to sit under their collection.
        items(collection.spaces, key = { "space-${it.id}" }) { space ->
            TextComponent(
                AnnotatedString(space.name),
                MNTheme.typography.body,
                Modifier.fillMaxWidth()
                    .clickable { viewModel.onSpaceClick(space.id) }
                    .padding(start = DRAWER_CONTENT_START_PADDING * 2, top = MNTheme.spaces.spacing100, bottom = MNTheme.spaces.spacing100),
            )
        }
    }
}
