package com.syrino.android.app.component.button.style

import androidx.annotation.ColorRes
import com.syrino.android.R
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.models.view.ButtonSize

/** How a [com.syrino.android.app.component.button.ButtonComponent] looks: its size and colours. */
abstract class ButtonStyle(val size: ButtonSize) {

    /** The fill; null for a button that is only its text. [theme] is the colour of the button's context. */
    abstract fun fillColor(theme: MNColor): MNColor?

    abstract fun textColor(theme: MNColor): MNColor

    protected fun color(@ColorRes id: Int) = MNColor.fromColorRes(id)
}

/** The main action: filled in the theme colour. */
class ButtonPrimaryStyle(size: ButtonSize) : ButtonStyle(size) {
    override fun fillColor(theme: MNColor) = theme
    override fun textColor(theme: MNColor) = color(R.color.text_on_button_theme)
}

/** A second action: a neutral fill. */
class ButtonSecondaryStyle(size: ButtonSize) : ButtonStyle(size) {
    override fun fillColor(theme: MNColor) = color(R.color.fill_secondary)
    override fun textColor(theme: MNColor) = color(R.color.text_primary)
}

/** A quiet action: text in the theme colour, no fill. */
class ButtonTertiaryStyle(size: ButtonSize) : ButtonStyle(size) {
    override fun fillColor(theme: MNColor): MNColor? = null
    override fun textColor(theme: MNColor) = theme
}
