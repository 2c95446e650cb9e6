package com.syrino.android.ui.components

import com.syrino.android.data.models.avatar.AvatarItem
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A row that opens something for [NavigationButtonComponent]: title, subtitle, badge, chevron. */
class NavigationButtonModel : BaseComponentModel<NavigationButtonModel>() {

    enum class Style {
        DEFAULT,
        /** A taller row for a person from the phone's contacts. */
        CONTACTS
    }

    var title: String = ""
    var subtitle: String = ""
    var titleMaxLines: Int = 1
    var badge: BadgeModel? = null
    var showChevron = true
    var style = Style.DEFAULT

    /** The pictures at the row's start; the first shows. */
    var avatars: ArrayList<AvatarItem> = arrayListOf()
}
