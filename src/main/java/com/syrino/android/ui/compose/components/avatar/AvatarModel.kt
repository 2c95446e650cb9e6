package com.syrino.android.ui.compose.components.avatar

import com.syrino.android.ui.compose.components.image.ImageModel

/** The pictures an avatar shows: one, or the first two of a group. */
data class AvatarModel(
    val avatars: List<ImageModel>,
)
