package com.syrino.android.features.onboarding.external.models.constants

import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingScreen.ALERT_PENDING_APPROVAL
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingScreen.SCREENING_QUESTIONS

/** A way through the external onboarding: its [screens], in the order they show. */
enum class ExternalOnboardingStrategy(vararg val screens: ExternalOnboardingScreen) {
    /** A private network: the user answers its questions, then a host approves the request. */
    PRIVATE_QUESTIONS_AND_APPROVAL(SCREENING_QUESTIONS, ALERT_PENDING_APPROVAL),

    /** A paid membership, bought already: its holder answers the questions, then a host approves. */
    PAID_QUESTIONS_AND_APPROVAL(SCREENING_QUESTIONS, ALERT_PENDING_APPROVAL),

    /** The user asked to join already: only the wait for approval remains. */
    PENDING_APPROVAL(ALERT_PENDING_APPROVAL),

    /** The new account accepted the network's privacy terms: nothing is left but entering the network. */
    COMPLETION(),

    /** The user has an account in the network: the app signs in to it (ExternalOnboardingNavigator.beginNetworkSignIn). */
    NETWORK_SIGN_IN(),

    /** The app opens on the networks to find and join, rather than in a network. */
    LAUNCH_MULTI_TENANT(ExternalOnboardingScreen.NETWORK_DISCOVERY),

    /** The user manages the account they are signed in with: its settings open (ExternalOnboardingNavigator). */
    ACCOUNT_MANAGEMENT(),
}
