package com.syrino.android.features.course.compose.styles

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.syrino.android.app.theme.MNTheme

/** The status icon of a completed or current row: tinted with the theme colour. */
class ListCompletedStatusIconStyle : BaseListStatusIconStyle() {
    @Composable
    override fun tintColor(): Color = MNTheme.colors.iconTheme
}
