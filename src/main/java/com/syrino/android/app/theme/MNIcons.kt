package com.syrino.android.app.theme

import androidx.annotation.DrawableRes
import com.syrino.android.R

/** Drawables the theme names for fixed uses. */
data class MNIcons(
    @DrawableRes val iconLocked: Int = R.drawable.lock,
)
