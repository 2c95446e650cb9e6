package com.syrino.android.features.live.components

import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A live space in the live gallery, shown small while the gallery is collapsed. */
class GlobalLiveItemModel(val liveSpace: LiveSpace) : BaseComponentModel<GlobalLiveItemModel>() {
    var isCollapsed = false
}
