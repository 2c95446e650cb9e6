package com.syrino.android.features.badges.components.models

import com.syrino.android.ui.compose.components.avatar.AvatarModel

/** What the badge detail popup shows: loading, an error, or the badge with its member count. */
data class BadgeDetailPopupModel(
    val isLoading: Boolean = true,
    val showGenericError: Boolean = false,
    val badge: AvatarModel? = null,
    val title: String = "",
    val id: Long = -1L,
    val description: String = "",
    val memberCount: Int = 0,
)
