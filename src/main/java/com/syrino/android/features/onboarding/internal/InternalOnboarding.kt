package com.syrino.android.features.onboarding.internal

/** The onboarding of a network the user is already in (its plans, questions and membership status). */
object InternalOnboarding
