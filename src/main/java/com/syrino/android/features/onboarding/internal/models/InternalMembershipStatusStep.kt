package com.syrino.android.features.onboarding.internal.models

import com.syrino.android.R
import com.syrino.android.app.managers.App
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.ui.utils.DialogUtil

/**
 * The internal onboarding's last step: where the user's membership of the current network stands.
 * Approved, the network opens as a member's; else the user is told it waits for a host.
 */
class InternalMembershipStatusStep {
    fun execute() {
        val network = Network.current()
        NetworkPresenter.getAccessRequest(FragmentNavigator.subscriptionHandler, network.id, { request ->
            if (request.status == "approved") App.switchToNetwork(MBApplication.mainActivity, network.id) {}
            else DialogUtil.showInfo(MNString.fromStringRes(R.string.pending_approval_description_template, network.name))
        }, { DialogUtil.showError(it) })
    }
}
