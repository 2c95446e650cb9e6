package com.syrino.android.ui.compose.components.icon

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import com.syrino.android.app.models.strings.MNString

/**
 * A drawable icon: tint null keeps the surrounding content colour; an empty contentDescription
 * leaves the icon out of accessibility; onClick, when set, makes the icon a button.
 */
data class IconModel(
    @DrawableRes val resId: Int,
    val tint: Color? = null,
    val contentDescription: MNString,
    val onClick: (() -> Unit)? = null,
)
