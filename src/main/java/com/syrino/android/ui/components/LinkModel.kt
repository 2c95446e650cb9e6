package com.syrino.android.ui.components

import com.syrino.android.app.models.strings.MNString
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A link row for [LinkComponent]: its title, and a subtitle beside or under it. */
class LinkModel : BaseComponentModel<LinkModel>() {

    enum class SubtitleAlignment { RIGHT, BOTTOM }

    var title: MNString = MNString.EMPTY
    var subtitle: MNString = MNString.EMPTY
    var subtitleAlignment = SubtitleAlignment.RIGHT

    fun hasSubtitle(): Boolean = subtitle != MNString.EMPTY
}
