package com.syrino.android.features.drawer.pages

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.syrino.android.features.drawer.components.networkswitcher.NetworkItemModel

/** What the network switcher page shows; Compose redraws the page as it changes. */
class NetworkSwitcherState {
    val networkItems = mutableStateListOf<NetworkItemModel>()

    /** The network the removal confirmation asks about; null while it is closed. */
    var removalDialogNetwork by mutableStateOf<NetworkItemModel?>(null)

    var isAddNetworkEnabled by mutableStateOf(false)

    /** The switcher's newer layout: rows that can be removed. */
    var isNetworkSwitcherUiEnabled by mutableStateOf(false)

    var onAddNetworkClick: () -> Unit = {}
    var onConfirmRemoval: () -> Unit = {}
    var onCancelRemoval: () -> Unit = {}

    /** Empties the page and drops its handlers. */
    fun clear() {
        networkItems.clear()
        removalDialogNetwork = null
        onAddNetworkClick = {}
        onConfirmRemoval = {}
        onCancelRemoval = {}
    }
}
