/*
 * Draws a compact audio card from an AudioPlayerModel as one row: a play or pause icon, a column
 * with the title and the clock, and a speed label. The composable keeps no state of its own. Every
 * value and callback comes from the model, so the card changes only when the caller passes a new
 * model. Taps go straight to the model's onToggle and onSpeedChange, and tests find the card by
 * AUDIO_PLAYER_TAG on the root row.
 */
package com.syrino.android.ui.compose.components.attachments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.toPlaybackTime
import com.syrino.android.ui.compose.components.icon.IconComponent
import com.syrino.android.ui.compose.components.icon.IconModel
import com.syrino.android.ui.compose.components.spacer.HorizontalSpacer150
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/**
 * A voice note or audio card: play or pause, the title, the clock (position of duration) and the
 * speed, which a tap cycles.
 */
@Composable
fun AudioPlayerComponent(model: AudioPlayerModel, modifier: Modifier = Modifier) {
    Row(
        modifier.fillMaxWidth().testTag(AUDIO_PLAYER_TAG)
            .background(MNTheme.colors.fill, RoundedCornerShape(MNTheme.radii.medium))
            .padding(MNTheme.spaces.spacing150),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The drawable and its spoken description both follow isPlaying, so the icon and what it
        // announces always agree. The tap only runs onToggle and does not change isPlaying here.
        IconComponent(
            IconModel(
                resId = if (model.isPlaying) R.drawable.pause_filled else R.drawable.play_filled,
                tint = MNTheme.colors.iconTheme,
                contentDescription = MNString.fromStringRes(if (model.isPlaying) R.string.pause else R.string.play_voice_note),
                onClick = model.onToggle,
            ),
        )
        HorizontalSpacer150()
        // weight(1f) gives this column all the width the icon, the spacer and the speed label
        // leave. A long title is then cut with an ellipsis and does not push the speed label off
        // the row.
        Column(Modifier.weight(1f)) {
            TextComponent(
                model = TextModel(text = model.title, maxLines = 1, overflow = TextOverflow.Ellipsis),
                style = MNTheme.typography.labelLargeBold,
            )
            // Both halves use the same toPlaybackTime formatting, so position and duration read
            // alike.
            TextComponent(
                model = TextModel(
                    text = MNString.fromString("${model.positionMs.toPlaybackTime()} / ${model.durationMs.toPlaybackTime()}"),
                    textColor = MNTheme.colors.textSecondary,
                ),
                style = MNTheme.typography.labelMedium,
            )
        }
        // removeSuffix drops only a literal trailing ".0". A speed that prints as 1.0 shows as 1,
        // while 1.5 or 1.25 stay as printed. Which speed follows a tap is decided by the
        // onSpeedChange callback.
        TextComponent(
            model = TextModel(text = MNString.fromStringRes(R.string.audio_playback_speed, model.speed.speed.toString().removeSuffix(".0"))),
            style = MNTheme.typography.labelMedium,
            onClick = model.onSpeedChange,
        )
    }
}

const val AUDIO_PLAYER_TAG = "Audio Player"
