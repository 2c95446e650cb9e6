package com.syrino.android.features.detail.components

import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.detail.constants.PostNavigationCardStyle
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The card under a course post that leads on to the next one: its title and when it unlocks, or a closing message. */
class PostNavigationCardModel : BaseComponentModel<PostNavigationCardModel>() {
    var title: String = ""
        private set
    var subtitle: MNString = MNString.EMPTY
        private set
    var closingMessage: MNString = MNString.EMPTY
        private set
    var cardStyle = PostNavigationCardStyle.UNLOCKED
        private set

    fun setPostTitle(title: String?) = apply { this.title = title.orEmpty() }

    /** What the card says once the course has no next post. */
    fun setMessage(message: MNString) = apply { closingMessage = message }

    /** "Unlocks on [date]" under the title; nothing without a date. */
    fun setTimeUnlockedAsSubtitle(date: String?) = apply {
        subtitle = if (date.isNullOrBlank()) MNString.EMPTY else MNString.fromStringRes(R.string.post_unlocks_on_template, date)
    }

    fun setStyle(style: PostNavigationCardStyle) = apply {
        cardStyle = style
        markDirty()
    }
}
