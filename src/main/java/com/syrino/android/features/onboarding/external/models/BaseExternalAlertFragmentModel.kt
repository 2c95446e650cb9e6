package com.syrino.android.features.onboarding.external.models

import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.onboarding.external.component.ExternalOnboardingHeaderModel
import com.syrino.android.presenters.utils.SubscriptionHandler

/**
 * An external onboarding step that tells the user where they stand: a title, a section with its
 * description, and one or two calls to action. It watches the request to join and moves on once
 * the request allows it.
 */
abstract class BaseExternalAlertFragmentModel(handler: SubscriptionHandler) : BaseExternalOnboardingComponentFragmentModel(handler) {

    abstract val title: MNString

    abstract val sectionTitle: MNString

    abstract val sectionDescription: MNString

    abstract val primaryCallToActionModel: ExternalCallToActionModel

    open val secondaryCallToActionModel: ExternalCallToActionModel?
        get() = null

    override val footerModel: com.syrino.android.features.onboarding.external.component.ExternalOnboardingFooterModel? = null

    override fun onSetupHeaderModel(model: ExternalOnboardingHeaderModel) {
        super.onSetupHeaderModel(model)
        model.title = title
    }

    /** Checks the request to join now and then from time to time; once approved the user moves on. */
    open fun startInviteRequestUpdateMonitoring() {
        ExternalOnboarding.requestAccess.startMonitoring(handler) { goForward() }
    }
}
