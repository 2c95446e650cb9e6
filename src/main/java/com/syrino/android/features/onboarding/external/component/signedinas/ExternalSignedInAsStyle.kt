package com.syrino.android.features.onboarding.external.component.signedinas

import androidx.annotation.ColorRes

/** How an ExternalSignedInAsComponent looks: the colour of its text. */
interface ExternalSignedInAsStyle {
    @get:ColorRes
    val textColorRes: Int
}
