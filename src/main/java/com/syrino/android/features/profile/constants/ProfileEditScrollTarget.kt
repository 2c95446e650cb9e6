package com.syrino.android.features.profile.constants

import java.io.Serializable

/** The section of the profile editor to scroll to when it opens. */
sealed class ProfileEditScrollTarget : Serializable {
    /** The top: no scrolling. */
    data object None : ProfileEditScrollTarget()

    data object Location : ProfileEditScrollTarget()
}
