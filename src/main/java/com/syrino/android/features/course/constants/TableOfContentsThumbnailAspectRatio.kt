/*
 * Maps a server key to a thumbnail shape, where ratio is width divided by height.
 */
package com.syrino.android.features.course.constants

/** The shape of table-of-contents thumbnails. */
enum class TableOfContentsThumbnailAspectRatio(val ratio: Float) {
    WIDE(16f / 9f),
    SQUARE(1f);

    companion object {
        /**
         * Matches the name ignoring case, so null or an unknown key gives null.
         */
        fun fromKey(key: String?): TableOfContentsThumbnailAspectRatio? = entries.firstOrNull { it.name.equals(key, ignoreCase = true) }
    }
}
