/*
 * Supplies the status icon styling for grid cells: a transparent background, the theme's icon tint
 * and no padding. The icon fills its outer box because both sizes use spacing300.
 */
package com.syrino.android.features.course.compose.styles

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTheme

/**
 * Open so subclasses can override single values while inheriting the rest.
 */
open class BaseGridStatusIconStyle : BaseStatusIconStyle {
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
        return MNTheme.spaces.spacing300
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
