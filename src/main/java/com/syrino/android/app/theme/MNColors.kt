/*
 * Holds the colours Compose screens draw with, read once from the app's colour resources by from.
 * Each field is a Compose Color, and some roles share one resource: fillButtonTheme, iconTheme and
 * primary all read R.color.theme, fillSecondaryMuted reads R.color.fill, and textAlt reads
 * R.color.text_secondary. textMuted stores nothing of its own and always returns textTertiary.
 */
package com.syrino.android.app.theme

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import com.syrino.android.R

/** The palette that Compose screens read through MNTheme.colors, from the colour resources. */
data class MNColors(
    val background: Color,
    val surface: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val textTertiary: Color,
    val textOnImage: Color,
    val border: Color,
    val fill: Color,
    val fillSecondary: Color,
    val fillHover: Color,
    val fillSelected: Color,
    val theme: Color,
    val fillButtonTheme: Color,
    val textOnButtonTheme: Color,
    val icon: Color,
    val iconPrimary: Color,
    val iconMuted: Color,
    val iconOnImage: Color,
    val iconTheme: Color,
    val error: Color,
    // course
    val fillSecondaryMuted: Color,
    val textAlt: Color,
    val primary: Color,
    // Media: the scrim under video controls and the track of a seek bar over video.
    val backdrop: Color,
    val fillHighlightOnImage: Color,
) {
    // cohost
    /** Text that stays in the background: hints, empty states. */
    val textMuted: Color
        get() = textTertiary

    companion object {
        /**
         * Resolves each resource against the given context's configuration, so the palette follows
         * whatever values that context's resources select. For example, a context in night mode
         * picks the night colour wherever one is defined.
         */
        fun from(context: Context): MNColors {
            // Wraps the ARGB int that ContextCompat.getColor returns in a Compose Color, so every
            // field is built the same way.
            fun color(id: Int) = Color(ContextCompat.getColor(context, id))
            // Because several arguments share a resource, changing R.color.theme moves theme,
            // fillButtonTheme, iconTheme and primary together.
            return MNColors(
                background = color(R.color.background),
                surface = color(R.color.surface),
                textPrimary = color(R.color.text_primary),
                textSecondary = color(R.color.text_secondary),
                textTertiary = color(R.color.text_tertiary),
                textOnImage = color(R.color.text_on_image),
                border = color(R.color.border),
                fill = color(R.color.fill),
                fillSecondary = color(R.color.fill_secondary),
                fillHover = color(R.color.fill_hover),
                fillSelected = color(R.color.fill_selected),
                theme = color(R.color.theme),
                fillButtonTheme = color(R.color.theme),
                textOnButtonTheme = color(R.color.text_on_button_theme),
                icon = color(R.color.icon),
                iconPrimary = color(R.color.icon_primary),
                iconMuted = color(R.color.icon_muted),
                iconOnImage = color(R.color.icon_on_image),
                iconTheme = color(R.color.theme),
                error = color(R.color.error),
                fillSecondaryMuted = color(R.color.fill),
                textAlt = color(R.color.text_secondary),
                primary = color(R.color.theme),
                backdrop = color(R.color.backdrop),
                fillHighlightOnImage = color(R.color.fill_highlight_on_image),
            )
        }
    }
}
