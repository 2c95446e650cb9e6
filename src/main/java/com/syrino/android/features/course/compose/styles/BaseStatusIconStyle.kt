package com.syrino.android.features.course.compose.styles

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** How a table-of-contents status icon is drawn: its box, padding, fill and tint. */
interface BaseStatusIconStyle {
    @Composable
    fun backgroundColor(): Color

    @Composable
    fun tintColor(): Color

    @Composable
    fun iconSize(): Dp

    @Composable
    fun padding(): Dp

    @Composable
    fun outerSize(): Dp
}
