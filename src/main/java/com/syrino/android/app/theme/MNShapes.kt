package com.syrino.android.app.theme

import androidx.compose.foundation.shape.RoundedCornerShape

/** Shapes built from the radii. */
data class MNShapes(
    val small: RoundedCornerShape = RoundedCornerShape(MNRadii().small),
    val medium: RoundedCornerShape = RoundedCornerShape(MNRadii().medium),
    val large: RoundedCornerShape = RoundedCornerShape(MNRadii().large),
)
