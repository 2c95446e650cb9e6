/*
 * Shows the wait-for-approval step from a model chosen by the running strategy, and calls the
 * model's request monitoring each time the step comes to the front. Its texts, buttons and
 * signed-in line all come from that model.
 */
package com.syrino.android.features.onboarding.external.screens.user.questions

import com.syrino.android.R
import com.syrino.android.features.onboarding.external.component.ExternalSignedInAsComponent
import com.syrino.android.features.onboarding.external.models.ExternalCallToActionModel
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy
import com.syrino.android.features.onboarding.external.screens.ExternalOnboardingStepFragment
import com.syrino.android.ui.components.LegacyButtonComponent
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.text.TextComponent
import com.syrino.android.ui.components.text.TextModel
import com.syrino.android.data.constants.LegacyButtonStyle

/**
 * The wait for a host's approval: what happened to the request, "See status" and "Sign out", and
 * who is signed in. The request is checked while the step shows.
 */
class ExternalAlertPendingApprovalFragment : ExternalOnboardingStepFragment() {

    /**
     * The initializer runs when the fragment is constructed, so ExternalOnboarding.strategy must
     * already be set. PENDING_APPROVAL gets ExternalAlertPendingApprovalOnlyFragmentModel, and any
     * other strategy, or none, gets the base model.
     */
    override val viewModel: ExternalAlertPendingApprovalFragmentModel =
        if (ExternalOnboarding.strategy?.type == ExternalOnboardingStrategy.PENDING_APPROVAL) {
            ExternalAlertPendingApprovalOnlyFragmentModel(this)
        } else {
            ExternalAlertPendingApprovalFragmentModel(this)
        }

    override fun onSetupStepComponents() {
        addBodyComponent(TextComponent(TextModel().setText(viewModel.sectionTitle).setStyleResourceId(R.style.TextStyle_Heading4)).withDefaultHorizontalMargins())
        addBodyComponent(TextComponent(TextModel().setText(viewModel.sectionDescription)).withDefaultHorizontalMargins())
        addFooterComponent(button(viewModel.primaryCallToActionModel, LegacyButtonStyle.FILL_SPACE))
        // The secondary action is optional: when the model gives none, only the primary button and
        // the signed-in line follow.
        viewModel.secondaryCallToActionModel?.let { addFooterComponent(button(it, LegacyButtonStyle.TERTIARY)) }
        addFooterComponent(ExternalSignedInAsComponent(viewModel.signedInModel))
    }

    /**
     * Both buttons share default horizontal margins and differ only in style.
     */
    private fun button(cta: ExternalCallToActionModel, style: LegacyButtonStyle) =
        LegacyButtonComponent(LegacyButtonModel().setTitle(cta.ctaTitle).setOnClickHandler { cta.onClickHandler() })
            .setStyle(style)
            .withDefaultHorizontalMargins()

    override fun onResume() {
        super.onResume()
        // Runs after the base onResume has sent the screen view.
        viewModel.startInviteRequestUpdateMonitoring()
    }
}
