package com.syrino.android.extensions

import android.content.Context
import android.text.format.DateUtils
import com.syrino.android.app.time.TimeWizard
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeParseException

/** Reads an ISO-8601 timestamp ("2024-05-01T10:00:00Z"); text that isn't one reads as the epoch. */
fun String.parseAsISO8601(): OffsetDateTime = try {
    OffsetDateTime.parse(this)
} catch (e: DateTimeParseException) {
    Instant.EPOCH.atOffset(ZoneOffset.UTC)
}

/**
 * A short relative time for an ISO-8601 timestamp: "now" within a minute, then minutes, hours and
 * days ("5m", "3h", "2d"), then the date.
 */
fun String.toRelativeShortTime(context: Context): String {
    val then = parseAsISO8601().toEpochSecond()
    val seconds = TimeWizard.getLocalDateTime().toEpochSecond() - then
    return when {
        seconds < 60 -> context.getString(com.syrino.android.R.string.time_now)
        seconds < 3_600 -> context.getString(com.syrino.android.R.string.time_minutes_short, seconds / 60)
        seconds < 86_400 -> context.getString(com.syrino.android.R.string.time_hours_short, seconds / 3_600)
        seconds < 7 * 86_400 -> context.getString(com.syrino.android.R.string.time_days_short, seconds / 86_400)
        else -> DateUtils.formatDateTime(context, then * 1000, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH)
    }
}
