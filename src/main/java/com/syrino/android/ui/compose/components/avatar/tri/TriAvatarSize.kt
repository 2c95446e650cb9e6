package com.syrino.android.ui.compose.components.avatar.tri

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Three avatars in a [totalSize] square: one at the top start, one at the middle end, one at the
 * bottom start, each [avatarSize] wide, with a [spacing] gap cut where they overlap.
 */
enum class TriAvatarSize(val totalSize: Dp, val avatarSize: Dp, val spacing: Dp) {
    Small(32.dp, 20.dp, 1.dp),
    Medium(48.dp, 28.dp, 2.dp),
}
