package com.syrino.android.features.onboarding.external.models

import com.syrino.android.R
import com.syrino.android.app.analytics.OnboardingViewScreenAnalyticsEventModel
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.onboarding.external.component.ExternalOnboardingFooterModel
import com.syrino.android.features.onboarding.external.component.ExternalOnboardingHeaderModel
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingScreen
import com.syrino.android.presenters.utils.SubscriptionHandler

/**
 * The state of an external onboarding step made of view components: its header and footer, the
 * requests it makes through [handler], and the move to the next step.
 */
abstract class BaseExternalOnboardingComponentFragmentModel(val handler: SubscriptionHandler) {

    abstract val screen: ExternalOnboardingScreen

    /** Sent when the step shows; null sends nothing. */
    open val viewScreenAnalyticsEventModel: OnboardingViewScreenAnalyticsEventModel?
        get() = null

    /** The header, set up by [onSetupHeaderModel] when first asked for. */
    val headerModel: ExternalOnboardingHeaderModel? by lazy { ExternalOnboardingHeaderModel().also { onSetupHeaderModel(it) } }

    open val footerModel: ExternalOnboardingFooterModel? = ExternalOnboardingFooterModel()

    /** The header's super title where the step's own doesn't fit: the network's name. */
    val fallbackHeaderSuperTitle: MNString
        get() = MNString.fromString(ExternalOnboarding.requestAccess.networkName)

    /** Says which network the user asks to join. */
    open fun onSetupHeaderModel(model: ExternalOnboardingHeaderModel) {
        model.superTitle = MNString.fromStringRes(R.string.request_to_join_template, ExternalOnboarding.requestAccess.networkName)
    }

    /** Moves on to the next step once the request allows it. */
    fun goForward() {
        ExternalOnboarding.strategy?.takeIf { it.currentScreenType == screen }?.goForward()
    }
}
