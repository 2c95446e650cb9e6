package com.syrino.android.features.onboarding.internal

import com.syrino.android.app.navigation.FragmentNavigator

/** The onboarding of a network the user is already in (its plans, questions and membership status), one screen a step. */
object InternalOnboarding {
    /** Leaves the step showing for the one before it. */
    fun goBack() {
        FragmentNavigator.handleBackPressed()
    }
}
