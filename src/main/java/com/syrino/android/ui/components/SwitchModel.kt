/*
 * Keeps the title and on/off state behind private setters, changed through the chained setters,
 * which return the model.
 */
package com.syrino.android.ui.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A titled on/off switch for [SwitchComponent]. */
class SwitchModel : BaseComponentModel<SwitchModel>() {

    var title: String = ""
        private set

    var isToggled = false
        private set

    fun setTitle(title: String): SwitchModel = apply { this.title = title }

    fun setToggled(toggled: Boolean): SwitchModel = apply { isToggled = toggled }
}
