package com.syrino.android.features.drawer.components.networkswitcher

import com.syrino.android.app.models.strings.MNString

/**
 * A row of the network switcher. busy shows a spinner while the app switches to it;
 * notificationCount is the badge, null for none.
 */
data class NetworkItemModel(
    val networkId: Long,
    val name: MNString,
    val avatarUrl: MNString,
    val isCurrentNetwork: Boolean,
    val busy: Boolean,
    val notificationCount: Int?,
    val onRemove: () -> Unit,
    val onClick: () -> Unit,
)
