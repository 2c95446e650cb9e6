package com.syrino.android.ui.compose.components.title

/** How a title bar looks: a divider line under it, and its fill. */
data class TitleModel(
    val hasBottomDivider: Boolean = true,
    val colorStyle: ColorStyle = ColorStyle.DEFAULT,
)
