/*
 * Draws a fixed-size play sign: a circular backdrop with the on-image icon centred in it.
 */
package com.syrino.android.ui.compose.components.image

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme

/** The play sign drawn over a video's poster. */
@Composable
fun VideoPlayGlyph(modifier: Modifier = Modifier) {
    // A 56 dp circle in the theme backdrop colour. The caller's modifier comes first, so it can
    // place the glyph.
    Box(
        modifier = modifier
            .size(56.dp)
            .background(MNTheme.colors.backdrop, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // The 32 dp icon leaves a 12 dp ring on each side, since (56 - 32) / 2 = 12. A null
        // description keeps it out of accessibility.
        Icon(
            painter = painterResource(R.drawable.play_filled),
            contentDescription = null,
            tint = MNTheme.colors.iconOnImage,
            modifier = Modifier.size(32.dp),
        )
    }
}
