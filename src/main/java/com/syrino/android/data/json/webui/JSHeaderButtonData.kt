package com.syrino.android.data.json.webui

import androidx.annotation.DrawableRes
import com.syrino.android.R

/** A web page's button for the title bar: a text, or an icon by name, or both. */
data class JSHeaderButtonData(
    val text: String? = null,
    val icon: String? = null,
) {
    fun hasTextUpdate(): Boolean = !text.isNullOrBlank()

    fun hasIconUpdate(): Boolean = !icon.isNullOrBlank()

    /** The app's drawable for [icon]; an unknown name gets a plain placeholder. */
    @DrawableRes
    fun getIconResource(): Int = when (icon) {
        "search" -> R.drawable.search_24
        "settings" -> R.drawable.settings_24
        "close" -> R.drawable.close_24
        "open" -> R.drawable.open_in_new
        else -> R.drawable.web_header_icon
    }
}
