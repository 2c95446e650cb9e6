package com.syrino.android.extensions

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.fragment.app.Fragment
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** The string resource [id], formatted with [args]. */
fun Context.resolveString(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)

fun Fragment.resolveString(@StringRes id: Int, vararg args: Any?): String = requireContext().resolveString(id, *args)

/** This text with every whitespace character taken out (phone numbers compare this way). */
fun String.removeAllSpaces(): String = filterNot { it.isWhitespace() }

/** This text hidden for logs: every character but the first replaced by '*'. */
fun String.redact(): String = if (length <= 1) "*" else take(1) + "*".repeat(length - 1)

/** The colour as #AARRGGBB. */
fun Color.toHexString(): String = String.format("#%08X", toArgb())

/** The time as an ISO 8601 date-time with its offset, as the backend writes times. */
fun ZonedDateTime.toIso8601(): String = format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

/** Puts the space id under "space_id", the key the app's screens and broadcasts read it from, and returns the bundle. */
fun Bundle.withSpaceId(spaceId: Long): Bundle = apply { putLong("space_id", spaceId) }
