/*
 * Draws the footer model as one plain Button, created in onCreateView and kept in a field.
 * onPopulate then copies the model's text, visibility and enabled state onto that button.
 */
package com.syrino.android.features.onboarding.external.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.syrino.android.ui.components.todo.base.BaseComponent

/** Shows an [ExternalOnboardingFooterModel]: the next button, which runs the model's handler while enabled. */
class ExternalOnboardingFooterComponent(model: ExternalOnboardingFooterModel) :
    BaseComponent<ExternalOnboardingFooterModel, ExternalOnboardingFooterComponent>(model) {

    private var button: Button? = null

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        Button(parent.context).also { created ->
            created.setOnClickListener { model.onNextClickHandler?.invoke() }
            button = created
            withDefaultHorizontalMargins()
        }

    override fun onPopulate() {
        val button = button ?: return
        button.text = model.nextButtonText.get(button.context)
        // The button shows only when both the model's isVisible and nextButtonVisible are true.
        // isBusy on the next line also disables it.
        button.visibility = if (model.isVisible && model.nextButtonVisible) View.VISIBLE else View.GONE
        button.isEnabled = model.nextButtonEnabled && !model.isBusy
    }
}
