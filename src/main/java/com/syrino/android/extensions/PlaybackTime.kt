package com.syrino.android.extensions

import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import java.util.Locale

/** Milliseconds as a player clock: 63_000 gives "1:03", 3_723_000 gives "1:02:03"; negatives count as 0. */
fun Long.toPlaybackTime(): String {
    val totalSeconds = coerceAtLeast(0L) / 1000
    val hours = totalSeconds / 3600
    val minutes = totalSeconds % 3600 / 60
    val seconds = totalSeconds % 60
    return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
    else String.format(Locale.US, "%d:%02d", minutes, seconds)
}

/** Milliseconds as words for screen readers, e.g. "1 minute 3 seconds"; hours count as minutes. */
fun Long.toSpokenPlaybackTime(): MNString {
    val totalSeconds = (coerceAtLeast(0L) / 1000).toInt()
    val minutes = totalSeconds / 60
    val seconds = totalSeconds % 60
    return MNString.fromStringRes(
        R.string.playback_spoken_time,
        MNString.fromPluralStringRes(R.plurals.playback_minutes, minutes, minutes),
        MNString.fromPluralStringRes(R.plurals.playback_seconds, seconds, seconds),
    )
}
