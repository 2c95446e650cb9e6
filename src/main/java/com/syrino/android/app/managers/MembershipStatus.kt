package com.syrino.android.app.managers

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.presenters.utils.SubscriptionHandler

/** Where the user's membership of the network being joined stands, as the server last said. */
class MembershipStatus {

    /** "none", "paid", "pending" or "approved"; empty until refreshed. */
    var status = ""
        private set

    /** Asks the server again; [onSuccess] runs once [status] is up to date, [onError] when it couldn't be. */
    fun refreshMembershipStatus(handler: SubscriptionHandler, onSuccess: MNAction, onError: MNConsumer<CommandError>) {
        NetworkPresenter.getAccessRequest(handler, ExternalOnboarding.requestAccess.networkId, {
            status = it.status
            onSuccess.run()
        }, onError)
    }
}
