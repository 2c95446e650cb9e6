package com.syrino.android.app.models.spaces

/** A feature a space turns on for itself; [key] is the server's name for it. */
enum class FeatureFlag(val key: String) {
    ALLOW_RESET_TOC_PROGRESS("allow_reset_toc_progress"),
}
