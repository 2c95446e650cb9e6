package com.syrino.android.ui.compose.components.attachments

import androidx.compose.runtime.Composable
import com.syrino.android.features.media.inline.cast.InlineVideoCastButton

/** The cast slot of the inline player's transport. */
@Composable
internal fun CastControl() {
    InlineVideoCastButton()
}
