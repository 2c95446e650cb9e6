/*
 * Draws a translucent black layer over the parent's full area, with a centred processing icon and
 * a short message. The message shows the error text when isFailed is true and the processing text
 * otherwise. A polite live region on the text lets accessibility services announce the switch from
 * processing to failure.
 */
package com.syrino.android.ui.compose.components.attachments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.icon.IconComponent
import com.syrino.android.ui.compose.components.icon.IconModel
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

@Composable
fun VideoProcessingOverlay(
    modifier: Modifier = Modifier,
    isFailed: Boolean = false,
) {
    // The 60% black scrim dims whatever sits beneath it, so the icon and text can use the on-image
    // theme colors. fillMaxSize is applied after the caller's modifier, so the overlay covers
    // whatever bounds that modifier allows.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f)),
        contentAlignment = Alignment.Center,
    ) {
        // Spacing comes from the theme, so the gap between icon and message follows MNTheme rather
        // than a fixed dp value.
        Column(
            verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing200),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The same icon is shown in both states; only the text below it changes with isFailed.
            IconComponent(
                model = IconModel(
                    resId = R.drawable.video_processing,
                    tint = MNTheme.colors.iconOnImage,
                    MNString.EMPTY,
                    null,
                ),
                modifier = Modifier.size(overlayIconSize),
            )
            // Text is capped at two lines with an ellipsis, and horizontal padding keeps long
            // translations away from the overlay edges.
            TextComponent(
                model = TextModel(
                    text = if (isFailed) {
                        MNString.fromStringRes(R.string.video_processing_error_message)
                    } else {
                        MNString.fromStringRes(R.string.video_processing_message)
                    },
                    textColor = MNTheme.colors.textOnImage,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                ),
                style = MNTheme.typography.bodySmallBold.copyWithAlignment(
                    TextAlign.Center,
                ),
                modifier = Modifier
                    .padding(horizontal = MNTheme.spaces.spacing400)
                    .semantics { liveRegion = LiveRegionMode.Polite },
            )
        }
    }
}

/**
 * Fixed size for the processing icon.
 */
private val overlayIconSize = 24.dp

private val overlayWidth = 320.dp
private val overlayHeight = 180.dp
