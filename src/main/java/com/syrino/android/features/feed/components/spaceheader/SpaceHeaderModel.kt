package com.syrino.android.features.feed.components.spaceheader

import com.syrino.android.app.models.spaces.LiveSpaceImpl
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The state of a space's header: the live space running in the space, if any. */
class SpaceHeaderModel : BaseComponentModel<SpaceHeaderModel>() {

    var onlineLiveSpace: LiveSpaceImpl? = null
        private set

    val hasOnlineLive: Boolean
        get() = onlineLiveSpace != null

    fun setOnlineLiveSpace(liveSpace: LiveSpaceImpl?): SpaceHeaderModel {
        onlineLiveSpace = liveSpace
        markDirty()
        return this
    }
}
