package com.syrino.android.features.course.constants

/** Which sections start expanded: the current one only, or each as the course sets it. */
enum class TableOfContentsExpandBehavior {
    EXPAND_CURRENT,
    AS_SET;

    companion object {
        fun fromKey(key: String?): TableOfContentsExpandBehavior =
            if (key == "expand_current") EXPAND_CURRENT else AS_SET
    }
}
