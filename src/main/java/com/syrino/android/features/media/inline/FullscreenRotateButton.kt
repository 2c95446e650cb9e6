/*
 * Draws a small, bare icon button made for sitting on top of video. It passes the caller's click
 * straight through.
 */
package com.syrino.android.features.media.inline

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.ui.compose.components.iconbutton.IconButtonComponent
import com.syrino.android.ui.compose.components.iconbutton.IconButtonModel
import com.syrino.android.ui.compose.components.iconbutton.IconButtonSize
import com.syrino.android.ui.compose.components.iconbutton.IconButtonStyle

/** Turns the fullscreen player between portrait and landscape. */
@Composable
fun FullscreenRotateButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The label comes from a string resource and describes the button. The test tag is appended to
    // the caller's modifier, so the caller's own modifiers are kept and UI tests can find the
    // button.
    IconButtonComponent(
        IconButtonModel(
            R.drawable.screen_rotation,
            MNString.fromStringRes(R.string.video_rotate),
            IconButtonSize.Small,
            IconButtonStyle.OnImageBare,
            onClick,
        ),
        modifier.testTag("Video Fullscreen Rotate"),
    )
}
