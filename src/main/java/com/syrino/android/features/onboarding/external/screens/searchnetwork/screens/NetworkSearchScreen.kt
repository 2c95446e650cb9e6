/*
 * Lists the networks found by a DrilldownSelectionModel under its search field. The model owns
 * both the query and the paged results. Each recomposition reads pageState afresh, so the list
 * follows whatever page state the model exposes, and the screen itself keeps nothing. A tap on a
 * row passes that network to the caller, and SearchResultItem draws each row.
 */
package com.syrino.android.features.onboarding.external.screens.searchnetwork.screens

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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.get
import com.syrino.android.ui.components.drilldownselection.DrilldownSelectionModel
import com.syrino.android.ui.components.search.SearchComponent
import com.syrino.android.ui.compose.components.avatar.AvatarComponent
import com.syrino.android.ui.compose.components.avatar.AvatarSize
import com.syrino.android.ui.compose.components.avatar.SpaceAvatarStyle
import com.syrino.android.ui.compose.components.spinner.SpinnerComponent
import com.syrino.android.ui.compose.components.spinner.SpinnerSize
import com.syrino.android.ui.compose.components.text.TextComponent

/**
 * Finding a network to join: the search field, the networks found (a tap hands one to
 * [onNetworkClick]) and a spinner while more pages follow.
 */
@Composable
fun NetworkSearchScreen(model: DrilldownSelectionModel<Network>, onNetworkClick: (Network) -> Unit) {
    // The column fills the screen; the list below takes the space the search field leaves.
    Column(Modifier.fillMaxSize().background(MNTheme.colors.background)) {
        SearchComponent(model.searchModel)
        LazyColumn(Modifier.fillMaxSize()) {
            // Items that aren't Network are dropped. Rows are keyed by network id, so the ids must
            // be unique in the list: Compose rejects two items with the same key.
            items(model.pageState.items.filterIsInstance<Network>(), key = { it.id }) { network ->
                SearchResultItem(
                    title = MNString.fromString(network.name),
                    subTitle = MNString.fromString(network.subtitle),
                    imageUrl = network.avatarUrl.get(),
                    onClick = { onNetworkClick(network) },
                )
            }
            // A spinner row goes after the last network only while the page state says more pages
            // follow; with none left the list simply ends.
            if (model.pageState.nextPageLoadStrategy.hasMore) {
                item {
                    Box(Modifier.fillMaxWidth().padding(MNTheme.spaces.spacing200), contentAlignment = Alignment.Center) {
                        SpinnerComponent(SpinnerSize.SIZE_24)
                    }
                }
            }
        }
    }
}

/** A search result: its picture, title and, when there is one, subtitle. */
@Composable
fun SearchResultItem(title: MNString, subTitle: MNString, imageUrl: String, onClick: () -> Unit) {
    // The whole row is the tap target; padding is applied after clickable, so the padded area
    // responds to taps too.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(MNTheme.spaces.spacing200, MNTheme.spaces.spacing100),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing150),
    ) {
        // The avatar takes a list, here holding the one picture URL.
        AvatarComponent(listOf(imageUrl), SpaceAvatarStyle(AvatarSize.SMALL))
        Column(Modifier.weight(1f)) {
            TextComponent(AnnotatedString(title.get()), MNTheme.typography.bodyBold)
            val subtitle = subTitle.get()
            // An empty subtitle adds no second line, so the title stands alone beside the avatar.
            if (subtitle.isNotEmpty()) {
                TextComponent(AnnotatedString(subtitle), MNTheme.typography.labelMedium, color = MNTheme.colors.textSecondary)
            }
        }
    }
}
