package com.syrino.android.ui.compose.components.popups

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first

/**
 * How a popup shows over the screen (blurBackground blurs what is behind it, dimBackground darkens
 * it; a tap outside it and the back button close it unless dismissOnClickOutside or
 * dismissOnBackPress say not) and whether it is shown: it animates in when first laid out (shows
 * at once unless animateIn), and out on dismiss().
 */
class PopupLayoutState(
    val blurBackground: Boolean = false,
    val dimBackground: Boolean = true,
    val dismissOnClickOutside: Boolean = true,
    val dismissOnBackPress: Boolean = true,
    val animateIn: Boolean = true,
) {
    internal val visibility = MutableTransitionState(!animateIn).apply { targetState = true }

    /** Animates the popup out and returns once it is gone. */
    suspend fun dismiss() {
        visibility.targetState = false
        snapshotFlow { visibility.isIdle && !visibility.currentState }.first { it }
    }
}
