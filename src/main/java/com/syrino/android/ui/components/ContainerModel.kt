package com.syrino.android.ui.components

import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The background of a [ContainerComponent]. */
class ContainerModel : BaseComponentModel<ContainerModel>() {

    /** EMPTY uses the colour of the container's style. */
    var customBackgroundColor: MNColor = MNColor.EMPTY
        private set

    /** The BACKGROUND_COLOR style uses the secondary fill colour. */
    var useSecondaryFillColor = false
        private set

    fun setCustomBackgroundColor(color: MNColor): ContainerModel = apply { customBackgroundColor = color }

    fun setSecondaryFillColor(secondary: Boolean): ContainerModel = apply { useSecondaryFillColor = secondary }
}
