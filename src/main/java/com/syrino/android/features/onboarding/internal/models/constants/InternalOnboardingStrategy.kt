package com.syrino.android.features.onboarding.internal.models.constants

/** A way on through the internal onboarding. */
enum class InternalOnboardingStrategy {
    /** Only the check of where the user's membership stands remains. */
    MEMBERSHIP_STATUS,
}
