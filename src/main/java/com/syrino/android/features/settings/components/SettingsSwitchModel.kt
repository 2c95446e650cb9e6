package com.syrino.android.features.settings.components

import androidx.annotation.StringRes
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A settings row with a title, an optional description and a switch, for [SettingsSwitchComponent]. */
class SettingsSwitchModel : BaseComponentModel<SettingsSwitchModel>() {

    var title: MNString = MNString.EMPTY
        private set

    var description: MNString = MNString.EMPTY
        private set

    var toggled = false

    /** False while the switch takes no taps. */
    var toggleable = true
        private set

    var showDivider = true
        private set

    /** Run with the switch's component after a tap changed it. */
    var switchHandler: ((SettingsSwitchComponent) -> Unit)? = null
        private set

    fun setTitle(@StringRes id: Int): SettingsSwitchModel = apply { title = MNString.fromStringRes(id) }

    fun setDescription(@StringRes id: Int): SettingsSwitchModel = apply { description = MNString.fromStringRes(id) }

    fun setToggled(toggled: Boolean): SettingsSwitchModel = apply { this.toggled = toggled }

    fun setToggleable(toggleable: Boolean): SettingsSwitchModel = apply { this.toggleable = toggleable }

    fun setShowDivider(show: Boolean): SettingsSwitchModel = apply { showDivider = show }

    fun setOnClickHandler(handler: (SettingsSwitchComponent) -> Unit): SettingsSwitchModel = apply { switchHandler = handler }
}
