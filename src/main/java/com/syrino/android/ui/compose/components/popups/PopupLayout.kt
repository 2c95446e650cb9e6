package com.syrino.android.ui.compose.components.popups

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag

/**
 * Lays content centred over the whole screen, dimmed behind when the state asks; it fades and
 * scales in, and out when the state is dismissed. A tap outside the content calls onDismiss unless
 * the state keeps the popup open on such taps.
 */
@Composable
fun PopupLayout(
    modifier: Modifier = Modifier,
    state: PopupLayoutState = remember { PopupLayoutState() },
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .testTag("Popup Outside")
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { if (state.dismissOnClickOutside) onDismiss() },
        contentAlignment = Alignment.Center,
    ) {
        if (state.dimBackground) {
            AnimatedVisibility(state.visibility, enter = fadeIn(), exit = fadeOut()) {
                Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)))
            }
        }
        AnimatedVisibility(
            state.visibility,
            modifier = modifier,
            enter = fadeIn() + scaleIn(initialScale = 0.9f),
            exit = fadeOut() + scaleOut(targetScale = 0.9f),
        ) {
            // Taps on the content itself must not reach the outside handler.
            Box(Modifier.pointerInput(Unit) { detectTapGestures { } }) {
                content()
            }
        }
    }
}
