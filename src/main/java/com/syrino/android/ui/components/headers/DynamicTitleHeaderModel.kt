package com.syrino.android.ui.components.headers

import android.content.Context
import com.syrino.android.ui.components.todo.base.BaseComponentModel
import com.syrino.android.ui.fragments.component.FullComponentFragment

/** A tall image header for [DynamicTitleHeaderComponent]: header image, avatar, title, play icon. */
class DynamicTitleHeaderModel : BaseComponentModel<DynamicTitleHeaderModel>() {

    var title: String = ""
        private set

    var imageUrl: String = ""
        private set

    var avatarImageUrl: String = ""
        private set

    private var playIcon = false

    /** The screen the header belongs to. */
    var fragment: FullComponentFragment? = null
        private set

    fun setTitle(title: String): DynamicTitleHeaderModel = apply { this.title = title }

    /** The header image; [context] is the one the header will be shown in. */
    @Suppress("UNUSED_PARAMETER")
    fun setImageUrl(context: Context, url: String): DynamicTitleHeaderModel = apply { imageUrl = url }

    fun setAvatarImageUrl(url: String): DynamicTitleHeaderModel = apply { avatarImageUrl = url }

    /** Shows a play icon over the image, for a header with a video. */
    fun showPlayIcon(show: Boolean): DynamicTitleHeaderModel = apply { playIcon = show }

    fun hasPlayIcon(): Boolean = playIcon

    companion object {
        @JvmStatic
        fun newInstance(fragment: FullComponentFragment) = DynamicTitleHeaderModel().also { it.fragment = fragment }
    }
}
