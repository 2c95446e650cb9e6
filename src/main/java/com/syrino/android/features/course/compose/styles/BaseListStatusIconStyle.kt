/*
 * Supplies the status icon styling for list rows. It matches the grid variant except that the icon
 * uses spacing200 inside a spacing300 outer box.
 */
package com.syrino.android.features.course.compose.styles

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTheme

open class BaseListStatusIconStyle : BaseStatusIconStyle {
    @Composable
    override fun backgroundColor(): Color {
        return Color.Transparent
    }

    @Composable
    override fun tintColor(): Color {
        return MNTheme.colors.icon
    }

    @Composable
    override fun iconSize(): Dp {
        // This is smaller than outerSize while padding stays zero, so the icon does not fill its
        // box.
        return MNTheme.spaces.spacing200
    }

    @Composable
    override fun padding(): Dp {
        return 0.dp
    }

    @Composable
    override fun outerSize(): Dp {
        return MNTheme.spaces.spacing300
    }
}
