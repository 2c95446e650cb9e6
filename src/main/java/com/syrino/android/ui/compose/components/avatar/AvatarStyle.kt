package com.syrino.android.ui.compose.components.avatar

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape

/** An avatar's size and outline. */
sealed class AvatarStyle(val size: AvatarSize) {
    abstract val shape: Shape
}

/** People: round. */
class MemberAvatarStyle(size: AvatarSize) : AvatarStyle(size) {
    override val shape: Shape get() = CircleShape
}

/** Spaces: a rounded square, its corners a quarter of its side. */
class SpaceAvatarStyle(size: AvatarSize) : AvatarStyle(size) {
    override val shape: Shape get() = RoundedCornerShape(percent = 25)
}
