package com.syrino.android.features.course.constants

/** How a course shows its table of contents: plain rows, rows with thumbnails, or grid cards. */
enum class TableOfContentsDisplayType {
    SIMPLE,
    THUMBNAIL,
    GRID;

    companion object {
        /** The type the server names ("simple", "thumbnail", "grid"); null for none or an unknown name. */
        fun fromKey(key: String?): TableOfContentsDisplayType? = entries.firstOrNull { it.name.equals(key, ignoreCase = true) }
    }
}
