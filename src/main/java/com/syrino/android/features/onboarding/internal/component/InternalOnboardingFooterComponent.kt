/*
 * Shows the internal onboarding footer's action button. The click listener is attached once, when
 * the view is inflated, and routes to the component's onClick; each populate enables the button
 * only while the model isn't busy.
 */
package com.syrino.android.features.onboarding.internal.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syrino.android.databinding.ComponentInternalOnboardingFooterBinding
import com.syrino.android.ui.components.todo.base.BaseComponent

/** Shows an [InternalOnboardingFooterModel]: the action button, which runs the model's handler and takes no taps while busy. */
class InternalOnboardingFooterComponent(model: InternalOnboardingFooterModel) :
    BaseComponent<InternalOnboardingFooterModel, InternalOnboardingFooterComponent>(model) {

    /**
     * Binds the root view again on each read, so it is usable only after onCreateView has made
     * rootView.
     */
    val binding: ComponentInternalOnboardingFooterBinding
        get() = ComponentInternalOnboardingFooterBinding.bind(rootView)

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        ComponentInternalOnboardingFooterBinding.inflate(inflater, parent, false).root.also { root ->
            ComponentInternalOnboardingFooterBinding.bind(root).actionButton.setOnClickListener { onClick() }
        }

    override fun onPopulate() {
        binding.actionButton.isEnabled = !model.isBusy
    }
}
