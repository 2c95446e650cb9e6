package com.syrino.android.features.media.inline

import android.content.Intent
import android.widget.FrameLayout
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.syrino.android.app.analytics.media.PlaybackOrigin
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.audio.AudioControlSignal
import com.syrino.android.features.audio.session.AudioCenter
import com.syrino.android.ui.compose.components.attachments.VideoPlaybackSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The app's one video player, shared by the inline players, the floating card and fullscreen.
 * One surface at a time shows it: the last claim wins, and a fullscreen claim wins over all others.
 * [loadingSourceId] is set from a start until the player is ready; [nowPlaying] then follows it.
 */
object InlineVideoCenter : InlineVideoTransportTarget {

    private val completions = kotlinx.coroutines.flow.MutableSharedFlow<InlineVideoCourseCompletion>(extraBufferCapacity = 16)

    /** Every course lesson an inline video completes (the course's TOC listens). */
    val courseCompletions: kotlinx.coroutines.flow.SharedFlow<InlineVideoCourseCompletion> = completions


    /** Who claims the surface. */
    enum class SurfaceRole { INLINE, PIP_CARD, FULLSCREEN }

    private const val SEEK_STEP_MS = 10_000L
    private const val TICK_MS = 250L

    private val mutableNowPlaying = MutableStateFlow<InlineVideoNowPlaying?>(null)
    val nowPlaying: StateFlow<InlineVideoNowPlaying?> = mutableNowPlaying.asStateFlow()

    private val mutableLoadingSourceId = MutableStateFlow<String?>(null)
    val loadingSourceId: StateFlow<String?> = mutableLoadingSourceId.asStateFlow()

    private val mutableSurfaceOwnerToken = MutableStateFlow<String?>(null)
    /** The id of the surface that shows the video now. */
    val surfaceOwnerToken: StateFlow<String?> = mutableSurfaceOwnerToken.asStateFlow()

    private val mutableCaptions = MutableStateFlow(InlineVideoCaptionsState())
    val captions: StateFlow<InlineVideoCaptionsState> = mutableCaptions.asStateFlow()

    private val mutableFullscreenSurfaceActive = MutableStateFlow(false)
    val isFullscreenSurfaceActive: StateFlow<Boolean> = mutableFullscreenSurfaceActive.asStateFlow()

    private val mutableAppPipActive = MutableStateFlow(false)
    /** True while the fullscreen player sits in the system's picture-in-picture window. */
    val isAppPipActive: StateFlow<Boolean> = mutableAppPipActive.asStateFlow()

    /** The shared player, created on the first start. */
    var player: ExoPlayer? = null
        private set

    private var source: VideoPlaybackSource? = null
    private var ticker: Job? = null

    /** Surface claims by id, oldest first. */
    private val claims = LinkedHashMap<String, SurfaceRole>()

    /** Views that show the player while their surface owns it, with the source each one is for. */
    private val views = HashMap<String, Pair<PlayerView, String>>()

    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_READY || playbackState == Player.STATE_ENDED) {
                mutableLoadingSourceId.value = null
            }
            publish()
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            publish()
            ticker?.cancel()
            if (isPlaying) {
                ticker = MBApplication.scope.launch {
                    while (true) {
                        delay(TICK_MS)
                        publish()
                    }
                }
            }
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) = publish()

        override fun onTracksChanged(tracks: Tracks) {
            mutableCaptions.value = mutableCaptions.value.copy(isAvailable = tracks.isTypeSupported(C.TRACK_TYPE_TEXT))
        }

        override fun onPlayerError(error: PlaybackException) {
            Timber.w(error, "InlineVideoCenter: playback of ${source?.sourceId} failed")
            clear()
        }
    }

    /** The source playing or loading now. */
    fun activePlaybackSource(): VideoPlaybackSource? = source

    /**
     * The inline player's play button: starts [source] when it is not the one playing
     * ([ownNowPlaying] null), takes the surface back to [ownerToken] when another surface shows it,
     * else plays or pauses.
     */
    fun togglePlayPause(
        source: VideoPlaybackSource,
        ownNowPlaying: InlineVideoNowPlaying?,
        ownerToken: String?,
        isSurfaceOwnedElsewhere: Boolean,
    ) {
        when {
            ownNowPlaying == null -> start(source, ownerToken)
            isSurfaceOwnedElsewhere && ownerToken != null -> {
                claim(ownerToken, SurfaceRole.INLINE)
                play()
            }
            else -> togglePlayPause(ownNowPlaying)
        }
    }

    /** Pauses [nowPlaying] when it plays, else plays it. */
    fun togglePlayPause(nowPlaying: InlineVideoNowPlaying) {
        if (nowPlaying.sourceId != source?.sourceId) return
        if (nowPlaying.isPlaying) pause() else play()
    }

    /** Loads [source] and plays it on the surface [ownerToken], pausing other audio and voice notes. */
    fun start(source: VideoPlaybackSource, ownerToken: String?) {
        AudioCenter.pause(PlaybackOrigin.INLINE)
        AudioControlSignal.requestStop("Inline video playing ${source.sourceId}")
        val player = player ?: ExoPlayer.Builder(MBApplication.context).build().also {
            it.addListener(listener)
            player = it
        }
        this.source = source
        mutableNowPlaying.value = null
        mutableLoadingSourceId.value = source.sourceId
        if (ownerToken != null) claim(ownerToken, SurfaceRole.INLINE) else rebind()
        player.setMediaItem(MediaItem.fromUri(source.url))
        player.prepare()
        player.play()
    }

    override fun play() {
        val player = player ?: return
        if (source == null) return
        if (player.playbackState == Player.STATE_ENDED) player.seekTo(0L)
        player.play()
        publish()
    }

    override fun pause() {
        player?.pause()
        publish()
    }

    /** Seeks the playing video to [positionMs], kept within the video. */
    override fun seekTo(positionMs: Long) = seekTo(positionMs, null)

    /** Seeks to [positionMs] when [sourceId] (if given) is the video playing. */
    fun seekTo(positionMs: Long, sourceId: String?) {
        val player = player ?: return
        val current = source ?: return
        if (sourceId != null && sourceId != current.sourceId) return
        val duration = player.duration.takeIf { it != C.TIME_UNSET && it > 0 }
        player.seekTo(if (duration != null) positionMs.coerceIn(0L, duration) else positionMs.coerceAtLeast(0L))
        publish()
    }

    override fun seekBack() = seekBy(-SEEK_STEP_MS)

    override fun seekForward() = seekBy(SEEK_STEP_MS)

    /** Back 10 s when [sourceId] is the video playing. */
    fun skipBackward(sourceId: String) {
        if (sourceId == source?.sourceId) seekBack()
    }

    /** Forward 10 s when [sourceId] is the video playing. */
    fun skipForward(sourceId: String) {
        if (sourceId == source?.sourceId) seekForward()
    }

    private fun seekBy(deltaMs: Long) {
        val player = player ?: return
        seekTo(player.currentPosition + deltaMs)
    }

    /** Shows or hides the captions of the playing video. */
    fun toggleCaptions() {
        val enabled = !mutableCaptions.value.isEnabled
        mutableCaptions.value = mutableCaptions.value.copy(isEnabled = enabled)
        player?.let {
            it.trackSelectionParameters = it.trackSelectionParameters.buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !enabled)
                .build()
        }
    }

    /** Stops the video and forgets it, releasing the player: the floating card's close button. */
    fun dismiss() {
        player?.release()
        player = null
        clear()
    }

    /** Notes that the user moved the floating card. */
    fun markPipDragged() {
        Timber.d("InlineVideoCenter: floating card moved for ${source?.sourceId}")
    }

    /** Opens the playing video fullscreen. */
    fun openFullscreen() {
        if (source == null) return
        val activity = MBApplication.mainActivity
        activity.startActivity(Intent(activity, VideoFullscreenActivity::class.java))
    }

    /** Claims the surface for [surfaceId]; with no [config] (the source is not playing) nothing is claimed. */
    fun claimSurface(surfaceId: String, role: SurfaceRole, config: VideoPlaybackSource?) {
        if (config == null || config.sourceId != source?.sourceId) return
        claim(surfaceId, role)
    }

    /** Drops the claim of [surfaceId] and detaches its view. */
    fun releaseSurfaceClaim(surfaceId: String) {
        claims.remove(surfaceId)
        views.remove(surfaceId)?.first?.player = null
        updateOwner()
    }

    /** Takes the player off [playerView], a surface of the session [sessionId] torn down, and forgets the view. */
    fun detachPlayerView(playerView: PlayerView, sessionId: String?) {
        views.entries.removeAll { (surfaceId, bound) -> bound.first === playerView && (sessionId == null || surfaceId == sessionId) }
        playerView.player = null
    }

    /** Shows the player in [target] while [surfaceId] owns the surface and [sourceId] plays. */
    fun bindSurface(surfaceId: String, sourceId: String, target: PlayerView) {
        views[surfaceId] = target to sourceId
        rebind()
    }

    /** Shows the player in a player view inside [container], for the surface [holderId]. */
    fun bindSurface(container: FrameLayout, sourceId: String, holderId: String) {
        val view = (0 until container.childCount).map(container::getChildAt).filterIsInstance<PlayerView>().firstOrNull()
            ?: PlayerView(container.context).apply {
                useController = false
                container.addView(this, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            }
        bindSurface(holderId, sourceId, view)
    }

    /** The fullscreen surface [holderId] takes the video [sourceId]. */
    fun onFullscreenSurfaceAttached(sourceId: String, holderId: String) {
        if (sourceId != source?.sourceId) return
        claim(holderId, SurfaceRole.FULLSCREEN)
    }

    fun onFullscreenSurfaceDetached(holderId: String) = releaseSurfaceClaim(holderId)

    /** The player for an inline view, when [ownerToken] owns the surface and [sourceId] plays. */
    fun playerFor(sourceId: String, ownerToken: String): Player? =
        player?.takeIf { ownerToken == mutableSurfaceOwnerToken.value && sourceId == source?.sourceId }

    /** Records whether the fullscreen player is in picture-in-picture. */
    fun setAppPipActive(active: Boolean) {
        mutableAppPipActive.value = active
    }

    private fun claim(surfaceId: String, role: SurfaceRole) {
        claims.remove(surfaceId)
        claims[surfaceId] = role
        updateOwner()
    }

    private fun updateOwner() {
        val owner = claims.entries.lastOrNull { it.value == SurfaceRole.FULLSCREEN }?.key ?: claims.keys.lastOrNull()
        mutableFullscreenSurfaceActive.value = claims.containsValue(SurfaceRole.FULLSCREEN)
        mutableSurfaceOwnerToken.value = owner
        rebind()
    }

    private fun rebind() {
        val owner = mutableSurfaceOwnerToken.value
        // Views losing the player first, so the owner's surface is the last one attached.
        views.filter { it.key != owner }.values.forEach { (view, _) -> view.player = null }
        views[owner]?.let { (view, sourceId) -> view.player = player?.takeIf { sourceId == source?.sourceId } }
    }

    private fun clear() {
        ticker?.cancel()
        source = null
        mutableLoadingSourceId.value = null
        mutableNowPlaying.value = null
        claims.clear()
        updateOwner()
    }

    private fun publish() {
        val player = player ?: return
        val current = source ?: return
        if (mutableLoadingSourceId.value == current.sourceId) return
        val video = player.videoSize
        mutableNowPlaying.value = InlineVideoNowPlaying(
            sourceId = current.sourceId,
            posterUrl = current.posterUrl,
            isPlaying = player.playWhenReady && player.playbackState != Player.STATE_ENDED,
            positionMs = player.currentPosition,
            durationMs = player.duration.takeIf { it != C.TIME_UNSET && it > 0 } ?: 0L,
            sourcePostId = current.sourcePostId,
            videoAspectRatio = if (video.height > 0) video.width * video.pixelWidthHeightRatio / video.height else 0f,
            hasEnded = player.playbackState == Player.STATE_ENDED,
        )
    }
}
