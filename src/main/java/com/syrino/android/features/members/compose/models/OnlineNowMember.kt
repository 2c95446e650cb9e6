/*
 * Immutable value holding a member's numeric id, display name and avatar URL string.
 */
package com.syrino.android.features.members.compose.models

data class OnlineNowMember(
    val id: Long,
    val name: String,
    val avatarUrl: String
)
