/*
 * Holds what a preview card shows, set through chained setters that each return the model.
 */
package com.syrino.android.features.detail.components

import com.syrino.android.app.models.strings.MNString
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A post's preview card: its title, a line of its text, its image and whether it plays. */
class PostPreviewCardModel : BaseComponentModel<PostPreviewCardModel>() {
    /**
     * A null title becomes "".
     */
    var title: String = ""
        private set
    var content: String = ""
        private set
    /**
     * null means no picture: the component shows only its coloured tile.
     */
    var image: MNString? = null
        private set
    /**
     * true puts the play mark over the tile.
     */
    var hasPlayButton: Boolean = false
        private set

    fun setPostTitle(title: String?): PostPreviewCardModel = apply { this.title = title.orEmpty() }

    /**
     * A null text becomes "", which the component then leaves out.
     */
    fun setPostContent(content: String?): PostPreviewCardModel = apply { this.content = content.orEmpty() }

    fun setImage(image: MNString?): PostPreviewCardModel = apply { this.image = image }

    fun setHasPlayButton(playable: Boolean): PostPreviewCardModel = apply { hasPlayButton = playable }
}
