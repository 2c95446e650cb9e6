/*
 * Shows a SwitchModel and handles its taps: handlesClicks opts in to clicks, onClick changes the
 * model, and onPopulate copies the title, the state and the busy flag to the views.
 */
package com.syrino.android.ui.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syrino.android.databinding.ComponentSwitchBinding
import com.syrino.android.ui.components.todo.base.BaseComponent

/** A titled switch. A tap flips the model, shows it, then runs the model's click handler. */
class SwitchComponent(model: SwitchModel) : BaseComponent<SwitchModel, SwitchComponent>(model) {

    val binding: ComponentSwitchBinding
        get() = ComponentSwitchBinding.bind(rootView)

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        ComponentSwitchBinding.inflate(inflater, parent, false).root

    override val handlesClicks: Boolean
        get() = true

    override fun onClick() {
        // While the model is busy a tap changes nothing, which matches the toggle being disabled
        // in onPopulate.
        if (model.isBusy) return
        // The state is flipped before performClick, so code run by it reads the new value of
        // isToggled.
        model.setToggled(!model.isToggled).markDirty()
        model.performClick()
    }

    override fun onPopulate() {
        binding.title.text = model.title
        binding.toggle.isChecked = model.isToggled
        binding.toggle.isEnabled = !model.isBusy
    }
}
