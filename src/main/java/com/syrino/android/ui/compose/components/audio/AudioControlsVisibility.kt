package com.syrino.android.ui.compose.components.audio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.delay

/**
 * Whether a player's controls show: revealed on request, hidden again after a quiet spell while the
 * media plays; always shown while forced or while the user scrubs.
 */
@Stable
class AudioControlsVisibility internal constructor() {
    internal var revealed by mutableStateOf(false)
    internal var interactions by mutableIntStateOf(0)
    // Set on every composition from the caller's arguments.
    internal var forceVisible = false
    internal var isScrubbing = false

    val isRevealed: Boolean
        get() = revealed || forceVisible || isScrubbing

    /** Shows the controls and restarts the hide timer. */
    fun reveal() {
        revealed = true
        interactions++
    }

    /** Restarts the hide timer of shown controls. */
    fun registerInteraction() {
        if (revealed) interactions++
    }

    fun hide() {
        revealed = false
    }
}

/**
 * Controls that hide [VIDEO_HIDE_DELAY_MS] (video) or [AUDIO_HIDE_DELAY_MS] (audio) after the last
 * interaction while [isPlaying]; a new [resetKey] starts hidden.
 */
@Composable
fun rememberAudioControlsVisibility(
    isPlaying: Boolean,
    forceVisible: Boolean,
    isScrubbing: Boolean,
    isVideo: Boolean = false,
    resetKey: Any? = null,
): AudioControlsVisibility {
    val visibility = remember(resetKey) { AudioControlsVisibility() }
    visibility.forceVisible = forceVisible
    visibility.isScrubbing = isScrubbing
    LaunchedEffect(visibility, isPlaying, isScrubbing, visibility.revealed, visibility.interactions) {
        if (visibility.revealed && isPlaying && !isScrubbing) {
            delay(if (isVideo) VIDEO_HIDE_DELAY_MS else AUDIO_HIDE_DELAY_MS)
            visibility.revealed = false
        }
    }
    return visibility
}

private const val VIDEO_HIDE_DELAY_MS = 3_000L
private const val AUDIO_HIDE_DELAY_MS = 5_000L
