package com.syrino.android.features.profile.models

/** The "write it for me" button of the about-me field. */
sealed class GeneratedAboutMeState {
    /** Ready: [onClick] asks the questions the introduction is written from. */
    class Default(val onClick: suspend () -> Unit) : GeneratedAboutMeState()

    /** The questions are being fetched. */
    data object Loading : GeneratedAboutMeState()
}
