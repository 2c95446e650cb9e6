package com.syrino.android.features.onboarding.external.screens.authentication.social

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.presenters.utils.SubscriptionHandler

/**
 * The state of a step of the external onboarding that signs the user in through another service
 * (Google, Apple, ...): its requests go through [handler].
 */
open class BaseExternalSocialAuthFragmentModel(val handler: SubscriptionHandler) {

    /** True while the service's sign-in runs. */
    var isAuthenticating = false

    /** Leaves the step for the one before it. */
    fun goBack() {
        FragmentNavigator.handleBackPressed()
    }
}
