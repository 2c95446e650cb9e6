package com.syrino.android.ui.components

import androidx.annotation.StringRes
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A labelled check box or radio button for [CheckBoxComponent]. */
class CheckBoxModel : BaseComponentModel<CheckBoxModel>() {

    enum class Style {
        /** A box that each tap ticks or clears. */
        CHECK,
        /** A round button that a tap selects; tapping it again leaves it selected. */
        RADIO
    }

    /** The colour of the box: the theme colour, or the neutral text colour. */
    enum class ColorStyle { THEME, INTERMEDIATE }

    enum class TextColorStyle { SECONDARY_TEXT, PRIMARY_TEXT }

    var text: MNString = MNString.EMPTY
        private set

    var style = Style.CHECK
        private set

    var colorStyle = ColorStyle.THEME
        private set

    var textColorStyle = TextColorStyle.SECONDARY_TEXT
        private set

    var isChecked = false
        private set

    /** Told the new state each time the user changes the box. */
    var onCheckChangedListener: MNConsumer<Boolean>? = null
        private set

    fun setText(@StringRes id: Int): CheckBoxModel = apply { text = MNString.fromStringRes(id) }

    fun setStyle(style: Style): CheckBoxModel = apply { this.style = style }

    fun setColorStyle(style: ColorStyle): CheckBoxModel = apply { colorStyle = style }

    fun setTextColorStyle(style: TextColorStyle): CheckBoxModel = apply { textColorStyle = style }

    @JvmOverloads
    fun setChecked(checked: Boolean = true): CheckBoxModel = apply { isChecked = checked }

    fun setOnCheckChangedListener(listener: MNConsumer<Boolean>?): CheckBoxModel = apply { onCheckChangedListener = listener }
}
