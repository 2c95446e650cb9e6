/*
 * Draws the previous-track and next-track buttons of a player queue, both built by one private
 * TrackButton from a TrackNavigation. A button with nowhere to move draws at 40% alpha but stays
 * clickable. Its tap is still reported through onInteraction, and the move is skipped.
 */
package com.syrino.android.ui.compose.components.attachments

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.media.autoplay.TrackNavigation
import com.syrino.android.ui.compose.components.iconbutton.IconButtonComponent
import com.syrino.android.ui.compose.components.iconbutton.IconButtonModel
import com.syrino.android.ui.compose.components.iconbutton.IconButtonSize
import com.syrino.android.ui.compose.components.iconbutton.IconButtonStyle

/** Moves to the previous track; dimmed and inert when there is none. */
@Composable
internal fun PreviousTrackButton(navigation: TrackNavigation, onInteraction: () -> Unit, modifier: Modifier = Modifier) {
    TrackButton(R.drawable.skip_previous, R.string.video_previous_track, navigation.hasPrevious, navigation.onPrevious, onInteraction, modifier)
}

/** Moves to the next track; dimmed and inert when there is none. */
@Composable
internal fun NextTrackButton(navigation: TrackNavigation, onInteraction: () -> Unit, modifier: Modifier = Modifier) {
    TrackButton(R.drawable.skip_next, R.string.video_next_track, navigation.hasNext, navigation.onNext, onInteraction, modifier)
}

@Composable
private fun TrackButton(icon: Int, label: Int, enabled: Boolean, onMove: () -> Unit, onInteraction: () -> Unit, modifier: Modifier) {
    IconButtonComponent(
        IconButtonModel(icon, MNString.fromStringRes(label), IconButtonSize.Small, IconButtonStyle.OnImageBare) {
            // This runs before the enabled check, so a tap on a dimmed button still counts as a
            // touch of the controls.
            onInteraction()
            // The move runs only when the queue has a track in that direction.
            if (enabled) onMove()
        },
        modifier.alpha(if (enabled) 1f else 0.4f),
    )
}
