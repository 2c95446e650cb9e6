package com.syrino.android.features.chat.component.detail

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

/** What leads the typing indicator: the typing people's avatars, or an animation. */
sealed class TypingIndicatorIcon {
    /** The animation of raw resource [resId]. */
    data class Animated(@RawRes val resId: Int) : TypingIndicatorIcon()

    /** The drawable [resId]. */
    data class Static(@DrawableRes val resId: Int) : TypingIndicatorIcon()
}
