package com.syrino.android.features.media.video

import androidx.lifecycle.lifecycleScope
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.models.VideoSource
import com.syrino.android.data.models.VideoStatus
import com.syrino.android.features.media.inline.InlineVideoCenter
import com.syrino.android.ui.compose.components.attachments.VideoPlaybackSource
import com.syrino.android.ui.fragments.component.FullComponentFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.UUID

/** Plays videos in the app's fullscreen player. */
object VideoManager {

    /**
     * Plays [source] fullscreen for [fragment]: [onResultKey] gets the key the result comes under,
     * and once the video has played to its end, [fragment] gets a complete [VideoStatus] under it.
     */
    @JvmStatic
    fun launchForFragmentResult(fragment: FullComponentFragment, source: VideoSource, onResultKey: MNConsumer<String>) {
        val key = UUID.randomUUID().toString()
        onResultKey.accept(key)
        InlineVideoCenter.start(VideoPlaybackSource(key, source.url, sourcePostId = source.postId), null)
        InlineVideoCenter.openFullscreen()
        fragment.lifecycleScope.launch {
            InlineVideoCenter.nowPlaying.first { it?.sourceId == key && it.hasEnded }
            fragment.onFragmentResult(key, VideoStatus(true))
        }
    }
}
