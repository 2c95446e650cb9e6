package com.syrino.android.ui.compose.components.listitems

import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.constants.AvatarShape

/** A notification row: whose avatar, its outline, the message (HTML), when it came (ISO-8601) and whether it was read. */
data class NotificationListItemModel(
    val avatarUrl: String,
    val shape: AvatarShape,
    val message: MNString,
    val deliveryTime: String,
    val isRead: Boolean,
)
