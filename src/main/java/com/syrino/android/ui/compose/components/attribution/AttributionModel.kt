package com.syrino.android.ui.compose.components.attribution

/** Who a post is by: [name] with the picture [avatarUrl], in [space]. */
data class AttributionModel(
    val name: String,
    val avatarUrl: String?,
    val space: SpaceInfo? = null,
)

/** The space a post is in, by its [name]. */
data class SpaceInfo(val name: String)
