package com.syrino.android.ui.components

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A row of badges for [BadgeListComponent], and what a click on one of them runs. */
class BadgeListModel : BaseComponentModel<BadgeListModel>() {

    var badges: List<BadgeModel> = emptyList()
        private set

    var onBadgeClickHandler: MNConsumer<BadgeModel>? = null
        private set

    fun setBadges(badges: List<BadgeModel>): BadgeListModel = apply { this.badges = badges }

    fun setOnBadgeClickHandler(handler: MNConsumer<BadgeModel>?): BadgeListModel = apply { onBadgeClickHandler = handler }
}
