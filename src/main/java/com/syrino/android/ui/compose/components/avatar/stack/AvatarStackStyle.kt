package com.syrino.android.ui.compose.components.avatar.stack

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** How an avatar stack draws: each avatar's size and border, and how far each overlaps the previous one. */
data class AvatarStackStyle(val size: AvatarStackSize, val spacing: AvatarStackSpacing)

/** An avatar's [diameter] in a stack and the [borderSize] of the ring around it. */
enum class AvatarStackSize(val diameter: Dp, val borderSize: Dp) {
    Small(24.dp, 2.dp),
    Medium(40.dp, 2.dp),
}

/** The share of an avatar's diameter ([multiplier]) the next avatar starts after: 0.7 overlaps by 30%. */
enum class AvatarStackSpacing(val multiplier: Float) {
    Tight(0.5f),
    Default(0.7f),
}
