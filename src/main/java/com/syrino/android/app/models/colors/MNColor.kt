/*
 * Holds a colour as a colour resource id or a raw ARGB int. A non-zero resId wins and is resolved
 * against a Context when read; otherwise argb is returned. Each factory sets one of the two, and
 * EMPTY, with both zero, reads as transparent.
 */
package com.syrino.android.app.models.colors

import android.content.Context
import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.syrino.android.R

/** A colour for View code: a palette resource, a fixed ARGB value, or none (EMPTY, transparent). */
class MNColor private constructor(@ColorRes private val resId: Int, private val argb: Int) {

    /**
     * A resource colour is looked up on each call, so it follows that Context's current
     * configuration, such as night mode.
     */
    fun get(context: Context): Int = if (resId != 0) ContextCompat.getColor(context, resId) else argb

    /** The colour in the Context of [fragment], which must be attached. */
    fun get(fragment: Fragment): Int = get(fragment.requireContext())

    /**
     * Two resource colours with the same id are equal even when they resolve differently in
     * different Contexts.
     */
    override fun equals(other: Any?): Boolean = other is MNColor && resId == other.resId && argb == other.argb

    override fun hashCode(): Int = 31 * resId + argb

    companion object {
        @JvmField val EMPTY = MNColor(0, 0)

        @JvmField val textPrimaryColor = fromColorRes(R.color.text_primary)
        @JvmField val textSecondaryColor = fromColorRes(R.color.text_secondary)
        @JvmField val textOnImageColor = fromColorRes(R.color.text_on_image)
        @JvmField val surfaceColor = fromColorRes(R.color.surface)
        @JvmField val borderColor = fromColorRes(R.color.border)
        @JvmField val fillColor = fromColorRes(R.color.fill)
        @JvmField val fillSecondaryColor = fromColorRes(R.color.fill_secondary)
        @JvmField val fillHoverColor = fromColorRes(R.color.fill_hover)
        @JvmField val iconColor = fromColorRes(R.color.icon)
        @JvmField val iconOnImageColor = fromColorRes(R.color.icon_on_image)
        @JvmField val iconSuccessColor = fromColorRes(R.color.icon_success)

        @JvmStatic
        fun fromColorRes(@ColorRes id: Int): MNColor = MNColor(id, 0)

        /**
         * A Compose colour is kept only as its ARGB value, so it does not follow theme changes.
         */
        @JvmStatic
        fun fromColor(color: Color): MNColor = MNColor(0, color.toArgb())

        /** A "#RRGGBB" or "#AARRGGBB" string; EMPTY when it doesn't parse. */
        @JvmStatic
        fun fromString(value: String?): MNColor =
            runCatching { MNColor(0, android.graphics.Color.parseColor(value)) }.getOrDefault(EMPTY)
    }
}
