/*
 * Models a pending-approval alert screen. Its title and section texts come from string resources,
 * and the description is filled from ExternalOnboarding.requestAccess.networkName. The primary
 * action starts invite request update monitoring. The signed-in-as component and the secondary
 * action both open a sign-out confirmation through ExternalOnboarding.spawner.
 */
package com.syrino.android.features.onboarding.external.screens.user.questions

import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.onboarding.external.component.ExternalSignedInAsModel
import com.syrino.android.features.onboarding.external.component.signedinas.onboarding.ExternalSignedInAsOnboardingStyle
import com.syrino.android.features.onboarding.external.models.BaseExternalAlertFragmentModel
import com.syrino.android.features.onboarding.external.models.ExternalCallToActionModel
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingScreen
import com.syrino.android.presenters.utils.SubscriptionHandler

open class ExternalAlertPendingApprovalFragmentModel(
    handler: SubscriptionHandler
) : BaseExternalAlertFragmentModel(handler) {

    override val sectionTitle: MNString
        get() = MNString.fromStringRes(R.string.your_request_join)

    /**
     * This is a getter rather than a stored value, so the network name is read again on every
     * access.
     */
    override val sectionDescription: MNString
        get() = MNString.fromStringRes(R.string.pending_approval_description_template, ExternalOnboarding.requestAccess.networkName)

    override val title: MNString
        get() = MNString.fromStringRes(R.string.pending_approval)

    val signedInModel = ExternalSignedInAsModel().apply {
        componentStyle = ExternalSignedInAsOnboardingStyle()
        // The label is needed because inside apply the receiver is the ExternalSignedInAsModel, so
        // it picks this fragment model's handler instead.
        onClickHandler = {
            ExternalOnboarding.spawner.spawnConfirmSignOut(this@ExternalAlertPendingApprovalFragmentModel.handler)
        }
    }

    /**
     * The call is made at click time and dispatches virtually, so a subclass override, such as the
     * one that refreshes membership status first, runs instead.
     */
    override val primaryCallToActionModel = ExternalCallToActionModel(
        ctaTitle = MNString.fromStringRes(R.string.see_status),
        onClickHandler = { startInviteRequestUpdateMonitoring() }
    )

    override val secondaryCallToActionModel: ExternalCallToActionModel? = ExternalCallToActionModel(
        ctaTitle = MNString.fromStringRes(R.string.sign_out),
        onClickHandler = {
            ExternalOnboarding.spawner.spawnConfirmSignOut(handler)
        }
    )

    override val screen = ExternalOnboardingScreen.ALERT_PENDING_APPROVAL
}
