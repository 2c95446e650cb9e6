package com.syrino.android.data.constants

/**
 * How much of a course's table of contents a viewer may use: members view it in full, anyone else
 * in a preview mode.
 */
class TableOfContentsViewingMode {
    companion object {
        const val FULL = 0
        const val PREVIEW = 20

        fun isFull(mode: Int): Boolean = mode == FULL

        fun isAnyPreview(mode: Int): Boolean = mode >= PREVIEW
    }
}
