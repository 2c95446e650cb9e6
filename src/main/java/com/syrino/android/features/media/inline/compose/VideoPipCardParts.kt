package com.syrino.android.features.media.inline.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.media.inline.InlineVideoCenter
import com.syrino.android.features.media.inline.cast.InlineVideoCastButton
import com.syrino.android.ui.compose.components.attachments.VideoPlaybackSource
import com.syrino.android.ui.compose.components.iconbutton.IconButtonComponent
import com.syrino.android.ui.compose.components.iconbutton.IconButtonModel
import com.syrino.android.ui.compose.components.iconbutton.IconButtonSize
import com.syrino.android.ui.compose.components.iconbutton.IconButtonStyle

/** What the floating card's surface [surfaceId] does when it leaves composition: its claim is dropped. */
fun floatingCardSurfaceOnDispose(surfaceId: String?): DisposableEffectResult = object : DisposableEffectResult {
    override fun dispose() {
        surfaceId?.let(InlineVideoCenter::releaseSurfaceClaim)
    }
}

/** The playing source for [sourceId], which the floating card's surface claim is for; null once it stopped. */
internal fun resolveInlineVideoFeature(sourceId: String): VideoPlaybackSource? =
    InlineVideoCenter.activePlaybackSource()?.takeIf { it.sourceId == sourceId }

/** Opens the post the floating video came from. */
@Composable
internal fun OpenSourceControl(onClick: () -> Unit) {
    IconButtonComponent(
        IconButtonModel(
            R.drawable.open_in_new,
            MNString.fromStringRes(R.string.video_open_post),
            IconButtonSize.Small,
            IconButtonStyle.OnImageBare,
            onClick,
        ),
        Modifier.testTag("Video Pip Open Source"),
    )
}

/** The floating card's cast slot. */
@Composable
internal fun CastAvailabilitySpinner() {
    InlineVideoCastButton()
}
