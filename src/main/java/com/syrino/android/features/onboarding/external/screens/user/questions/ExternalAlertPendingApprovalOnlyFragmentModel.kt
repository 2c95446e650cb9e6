package com.syrino.android.features.onboarding.external.screens.user.questions

import com.syrino.android.app.managers.AppSession
import com.syrino.android.features.onboarding.external.component.ExternalOnboardingHeaderModel
import com.syrino.android.presenters.utils.SubscriptionHandler

class ExternalAlertPendingApprovalOnlyFragmentModel(
    handler: SubscriptionHandler
) : ExternalAlertPendingApprovalFragmentModel(handler) {

    override fun onSetupHeaderModel(model: ExternalOnboardingHeaderModel) {
        super.onSetupHeaderModel(model)
        // This is set after the super call, so it replaces whatever super title the base assigned.
        model.superTitle = fallbackHeaderSuperTitle
    }

    // Refreshes the membership status first, then resumes the default monitoring
    override fun startInviteRequestUpdateMonitoring() {
        // Monitoring is started whether or not the refresh succeeds.
        AppSession.membershipStatus.refreshMembershipStatus(
            handler,
            { super.startInviteRequestUpdateMonitoring() },
            { super.startInviteRequestUpdateMonitoring() })
    }
}
