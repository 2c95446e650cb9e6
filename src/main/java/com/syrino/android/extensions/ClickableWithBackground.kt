package com.syrino.android.extensions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.material.ripple
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * Fills the element with color in shape and makes it clickable; the press ripple takes textColor,
 * the colour of the content drawn on top, and stays inside the shape.
 */
fun Modifier.clickableWithBackground(
    color: Color,
    textColor: Color,
    shape: Shape,
    enabled: Boolean,
    onClick: () -> Unit,
): Modifier = clip(shape)
    .background(color, shape)
    .clickable(
        interactionSource = null,
        indication = ripple(color = textColor),
        enabled = enabled,
        onClick = onClick,
    )
