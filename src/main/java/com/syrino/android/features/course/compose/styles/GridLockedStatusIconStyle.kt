package com.syrino.android.features.course.compose.styles

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.syrino.android.app.theme.MNTheme

/** The status icon of a locked row: muted. */
class GridLockedStatusIconStyle : BaseGridStatusIconStyle() {
    @Composable
    override fun tintColor(): Color = MNTheme.colors.iconMuted
}
