package com.syrino.android.features.web3.screens

import com.syrino.android.features.onboarding.external.models.ExternalOnboarding

/** The step of joining a network that confirms the wallet whose tokens give access to it. */
class ExternalWalletConfirmationModel {

    /** The wallet is confirmed: the onboarding moves on once the request allows it. */
    fun goForward() {
        ExternalOnboarding.strategy?.goForward()
    }
}
