package com.syrino.android.ui.components.headers

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.constants.TitleColorStyle
import com.syrino.android.data.constants.TitleCornerStyle
import com.syrino.android.ui.components.subcomponent.title.GutterModel
import com.syrino.android.ui.components.todo.base.BaseComponentModel
import com.syrino.android.ui.fragments.component.FullComponentFragment

/**
 * A screen's title bar for [TitleComponent]: the title, a left button that goes back or closes
 * the screen, up to two icon buttons on the right, colours and corners.
 */
class TitleModel : BaseComponentModel<TitleModel>() {

    /** What the left button does; DEFAULT closes a popup screen and goes back from any other. */
    enum class LeftAction { NONE, BACK, DISMISS, DEFAULT }

    /** An icon button and what a click on it runs. */
    class IconAction(@DrawableRes val icon: Int, @StringRes val description: Int, val handler: MNConsumer<View>?, val text: String? = null)

    var title: MNString = MNString.EMPTY
        private set

    var colorStyle: TitleColorStyle = TitleColorStyle.THEME
        @JvmSynthetic set

    var cornerStyle: TitleCornerStyle = TitleCornerStyle.SQUARE_TOP
        private set

    var showBottomDivider = true
        private set

    var leftAction = LeftAction.NONE
        private set

    /** Runs before the left button goes back or closes the screen. */
    var leftHandler: MNConsumer<View>? = null
        private set

    var primaryRight: IconAction? = null
        private set

    var secondaryRight: IconAction? = null
        private set

    /** The screen whose back stack the left button works on; else the one the title is attached to. */
    internal var fragment: FullComponentFragment? = null

    fun setTitle(@StringRes id: Int): TitleModel = apply { title = MNString.fromStringRes(id) }

    fun setColorStyle(style: TitleColorStyle): TitleModel = apply { colorStyle = style }

    fun setCornerStyle(style: TitleCornerStyle): TitleModel = apply { cornerStyle = style }

    fun toggleBottomDivider(show: Boolean): TitleModel = apply { showBottomDivider = show }

    fun setPrimaryLeftAsBack(): TitleModel = apply {
        leftAction = LeftAction.BACK
        leftHandler = null
    }

    @JvmOverloads
    fun setPrimaryLeftAsDismiss(handler: MNConsumer<View>? = null): TitleModel = apply {
        leftAction = LeftAction.DISMISS
        leftHandler = handler
    }

    /** Closes a popup screen, goes back from any other. */
    fun setPrimaryLeftDefault(fragment: FullComponentFragment): TitleModel = apply {
        this.fragment = fragment
        leftAction = LeftAction.DEFAULT
        leftHandler = null
    }

    fun setPrimaryRightIcon(@DrawableRes icon: Int, handler: MNConsumer<View>?): TitleModel = apply {
        primaryRight = IconAction(icon, 0, handler)
    }

    fun setSecondaryRightAsSearch(handler: MNConsumer<View>?): TitleModel = apply {
        secondaryRight = IconAction(com.syrino.android.R.drawable.search_24, com.syrino.android.R.string.search, handler)
    }

    // web: the page's title items
    fun setTitle(title: MNString): TitleModel = apply { this.title = title }

    /** Whether the title's items take clicks; set items follow it. */
    var isEnabled = true

    /** True while the left item shows a spinner in place of its button. */
    var isPrimaryLeftBusy = false
        private set

    var isPrimaryRightEnabled = true
        private set

    var isSecondaryRightEnabled = true
        private set

    fun togglePrimaryLeftBusy(busy: Boolean): TitleModel = apply {
        isPrimaryLeftBusy = busy
        markDirty()
    }

    fun setPrimaryRightTextButton(text: String?, handler: MNConsumer<View>?): TitleModel = apply {
        primaryRight = IconAction(0, 0, handler, text.orEmpty())
    }

    fun removePrimaryRightItem(): TitleModel = apply { primaryRight = null }

    fun setSecondaryRightTextButton(text: String?, handler: MNConsumer<View>?): TitleModel = apply {
        secondaryRight = IconAction(0, 0, handler, text.orEmpty())
    }

    fun setSecondaryRightIcon(@DrawableRes icon: Int, handler: MNConsumer<View>?): TitleModel = apply {
        secondaryRight = IconAction(icon, 0, handler)
    }

    fun removeSecondaryRightItem(): TitleModel = apply { secondaryRight = null }

    fun togglePrimaryRightEnabled(enabled: Boolean): TitleModel = toggleRightItemEnabled(PRIMARY_RIGHT_ID, enabled)

    /** Enables or disables the right item of [id] ([PRIMARY_RIGHT_ID] or [SECONDARY_RIGHT_ID]). */
    fun toggleRightItemEnabled(id: String, enabled: Boolean): TitleModel = apply {
        when (id) {
            PRIMARY_RIGHT_ID -> isPrimaryRightEnabled = enabled
            SECONDARY_RIGHT_ID -> isSecondaryRightEnabled = enabled
        }
    }

    // cohost: items in the title bar's left and right gutters
    /** The items after the left button, in order. */
    val leftItems = mutableListOf<GutterModel<*>>()

    /** The items before the right icons, in order. */
    val rightItems = mutableListOf<GutterModel<*>>()

    fun addLeftItem(item: GutterModel<*>): TitleModel = apply { leftItems.add(item) }

    fun addRightItem(item: GutterModel<*>): TitleModel = apply { rightItems.add(item) }

    /** Empties the title bar: no title, no buttons, no items. */
    fun clear(): TitleModel = apply {
        title = MNString.EMPTY
        leftAction = LeftAction.NONE
        leftHandler = null
        primaryRight = null
        secondaryRight = null
        leftItems.clear()
        rightItems.clear()
    }

    companion object {
        // web
        const val PRIMARY_RIGHT_ID = "ID:Primary_Right_Action"
        const val SECONDARY_RIGHT_ID = "ID:Secondary_Right_Action"

        /**
         * A title for [fragment]: its left button closes a popup and goes back from any other
         * screen, unless [withPrimaryLeft] is false.
         */
        @JvmStatic
        @JvmOverloads
        fun createFor(fragment: FullComponentFragment, withPrimaryLeft: Boolean = true): TitleModel =
            TitleModel().also {
                it.fragment = fragment
                if (withPrimaryLeft) it.leftAction = LeftAction.DEFAULT
            }
    }
}
