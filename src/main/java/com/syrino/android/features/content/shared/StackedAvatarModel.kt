package com.syrino.android.features.content.shared

import com.syrino.android.data.constants.StackedAvatarBorderStyle
import com.syrino.android.data.constants.StackedAvatarSize
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** Avatars shown overlapping in a row for [StackedAvatarComponent]. Only the members settings use so far. */
class StackedAvatarModel : BaseComponentModel<StackedAvatarModel>() {

    /** An avatar's image URL and its ring. */
    class Avatar(val url: String, val border: StackedAvatarBorderStyle)

    val avatars = mutableListOf<Avatar>()

    var size = StackedAvatarSize.MEDIUM
        private set

    fun addAvatar(url: String, border: StackedAvatarBorderStyle): StackedAvatarModel = apply { avatars.add(Avatar(url, border)) }

    fun setSize(size: StackedAvatarSize): StackedAvatarModel = apply { this.size = size }
}
