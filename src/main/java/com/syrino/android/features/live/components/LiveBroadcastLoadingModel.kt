package com.syrino.android.features.live.components

import com.syrino.android.ui.components.ContainerComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** What a live broadcast shows while it loads: the components of [getComponentAdapter]. */
class LiveBroadcastLoadingModel : BaseComponentModel<LiveBroadcastLoadingModel>() {

    private val components = ContainerComponent.create()

    fun getComponentAdapter(): ContainerComponent = components
}
