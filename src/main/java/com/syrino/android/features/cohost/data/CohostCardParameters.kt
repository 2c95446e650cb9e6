package com.syrino.android.features.cohost.data

/** What a card the assistant posts in chat shows, by its kind. */
sealed interface CohostCardParameters {

    /** A waitlist the assistant got ready: the [link] people join it by, to share. */
    data class WaitlistShare(val link: String) : CohostCardParameters
}
