package com.syrino.android.app.component.button

import com.syrino.android.R
import com.syrino.android.app.component.HorizontalAlignment
import com.syrino.android.app.component.button.style.ButtonPrimaryStyle
import com.syrino.android.app.component.button.style.ButtonStyle
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.spaces.api.SpaceTheme
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.models.view.ButtonSize
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A button for [ButtonComponent]: its text, style, theme colour and whether it can be pressed. */
class ButtonModel : BaseComponentModel<ButtonModel>() {

    var buttonText: MNString = MNString.EMPTY
        private set

    var style: ButtonStyle = ButtonPrimaryStyle(ButtonSize.LARGE)
        private set

    /** The colour of what the button belongs to (a network or space); the app's theme colour by default. */
    var themeColor: MNColor = MNColor.fromColorRes(R.color.theme)
        private set

    var horizontalAnchor = HorizontalAlignment.CENTER
        private set

    private var enabled = true

    fun setButtonText(text: MNString): ButtonModel = apply { buttonText = text }

    fun setComponentStyle(style: ButtonStyle): ButtonModel = apply { this.style = style }

    /** Takes the colour of the space's theme; the app's theme colour when the space has none. */
    override fun setThemeContext(theme: SpaceTheme): ButtonModel = apply {
        themeColor = theme.fillHeaderThemeColor.takeIf { it != MNColor.EMPTY } ?: MNColor.fromColorRes(R.color.theme)
    }

    fun setHorizontalAnchor(anchor: HorizontalAlignment): ButtonModel = apply { horizontalAnchor = anchor }

    /** A disabled button shows dimmed and can't be pressed. */
    fun markEnabled(enabled: Boolean): ButtonModel = apply {
        this.enabled = enabled
        markDirty()
    }

    fun isEnabled(): Boolean = enabled
}
