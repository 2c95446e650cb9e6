package com.syrino.android.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

/**
 * Flips the element horizontally in a right-to-left layout when enabled, so a direction glyph
 * such as a chevron points the way the text reads.
 */
@Composable
fun Modifier.mirror(enabled: Boolean): Modifier =
    if (enabled && LocalLayoutDirection.current == LayoutDirection.Rtl) scale(scaleX = -1f, scaleY = 1f) else this
