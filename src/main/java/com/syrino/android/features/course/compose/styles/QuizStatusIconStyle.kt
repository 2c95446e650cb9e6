package com.syrino.android.features.course.compose.styles

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.syrino.android.app.theme.MNTheme

/** The status icon of a quiz row: the icon on a filled square. */
class QuizStatusIconStyle : BaseListStatusIconStyle() {
    @Composable
    override fun backgroundColor(): Color = MNTheme.colors.fillSecondary

    @Composable
    override fun padding() = MNTheme.spaces.spacing050
}
