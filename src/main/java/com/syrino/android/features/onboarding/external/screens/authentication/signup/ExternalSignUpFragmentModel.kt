package com.syrino.android.features.onboarding.external.screens.authentication.signup

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.presenters.utils.SubscriptionHandler

/** The sign-up step of joining a network: the user's request to join goes to it with the answers given. */
class ExternalSignUpFragmentModel(val handler: SubscriptionHandler) {

    /** Sends the sign-up; [onComplete] runs once it is sent, and after a failure, which is shown. */
    fun submitSignUp(onComplete: MNAction) =
        ExternalOnboarding.requestAccess.submit(handler, onComplete) { onComplete.run() }
}
