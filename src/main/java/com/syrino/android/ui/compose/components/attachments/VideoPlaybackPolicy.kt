package com.syrino.android.ui.compose.components.attachments

import androidx.media3.common.Player
import com.syrino.android.features.media.inline.InlineVideoCenter
import com.syrino.android.features.media.inline.VideoPipVisibilityRegistry

/** Which inline player shows the shared video: surface claims go to InlineVideoCenter. */
internal object LocalVideoPlaybackPolicy {
    /** The player for an inline view, when its [ownerToken] owns the surface and [sourceId] plays. */
    fun bindsPlayer(sourceId: String?, ownerToken: String?): Player? =
        if (sourceId != null && ownerToken != null) InlineVideoCenter.playerFor(sourceId, ownerToken) else null

    /** Claims the surface for an inline player of [sourceId] when that video plays. */
    fun claimSurface(model: VideoPlayerModel, windowId: String?, sourceId: String, ownerToken: String) {
        if (!model.isInlineControllerBound) return
        InlineVideoCenter.claimSurface(
            ownerToken,
            InlineVideoCenter.SurfaceRole.INLINE,
            InlineVideoCenter.activePlaybackSource()?.takeIf { it.sourceId == sourceId },
        )
    }

    fun releaseSurface(ownerToken: String) = InlineVideoCenter.releaseSurfaceClaim(ownerToken)
}

/** Reports inline players on screen in the app's window, which keeps the floating card away. */
internal object LocalLifecycleVideoPlaybackPolicy {
    /** Players in a floating window ([windowId] set) don't count as on screen in the app. */
    fun setVisibleForApplication(token: Any, sourceId: String, windowId: String?, isVisible: Boolean) {
        VideoPipVisibilityRegistry.setVisible(token, sourceId, isVisible && windowId == null)
    }
}
