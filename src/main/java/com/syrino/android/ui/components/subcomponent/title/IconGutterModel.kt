package com.syrino.android.ui.components.subcomponent.title

import androidx.annotation.DrawableRes

/**
 * An icon button in a title bar's gutter. With the overlay indicator on, a count above zero shows
 * as a badge over the icon.
 */
class IconGutterModel : GutterModel<IconGutterModel>() {

    @DrawableRes
    var iconRes: Int = 0
        private set

    var hasOverlayIndicator: Boolean = false
        private set

    var indicatorCount: Int = 0
        private set

    fun setIconRes(@DrawableRes id: Int): IconGutterModel {
        iconRes = id
        return this
    }

    fun setOverlayIndicator(show: Boolean): IconGutterModel {
        hasOverlayIndicator = show
        return this
    }

    fun setIndicatorCount(count: Int): IconGutterModel {
        indicatorCount = count
        return this
    }
}
