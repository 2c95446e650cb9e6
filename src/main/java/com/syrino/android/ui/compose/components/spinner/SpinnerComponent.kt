/*
 * Draws an endless circular spinner sized by SpinnerSize and coloured by SpinnerStyle.
 */
package com.syrino.android.ui.compose.components.spinner

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrino.android.app.theme.MNTheme

/** An endless circular progress indicator. */
@Composable
fun SpinnerComponent(
    size: SpinnerSize,
    modifier: Modifier = Modifier,
    style: SpinnerStyle = SpinnerStyle.DEFAULT,
) {
    // The size is appended to the caller's modifier. ON_IMAGE gives the on-image icon colour; any
    // other style gives the theme colour.
    CircularProgressIndicator(
        modifier = modifier.size(size.size),
        color = if (style == SpinnerStyle.ON_IMAGE) MNTheme.colors.iconOnImage else MNTheme.colors.theme,
        strokeWidth = size.strokeWidth,
    )
}
