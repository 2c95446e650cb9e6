package com.syrino.android.features.profile.models

import com.syrino.android.features.profile.constants.ProfileEditScrollTarget

/** The section the editor still has to scroll to; [onScrolled] runs once it has. */
class ScrollTargetState(
    val target: ProfileEditScrollTarget,
    val onScrolled: () -> Unit,
)
