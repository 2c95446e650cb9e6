package com.syrino.android.ui.compose.components.avatar

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Avatar sizes; maxArea is the widest and tallest an avatar of this size draws, a pair included. */
enum class AvatarSize(val maxArea: Dp) {
    XMICRO(16.dp),
    SMALL(40.dp),
}
