package com.syrino.android.app.models.spaces

/** A feature that a network turns on or off, by the name the server lists it under. */
enum class FeatureFlag(val key: String) {
    WELCOME_CHECKLIST("welcome_checklist"),
    ALLOW_RESET_TOC_PROGRESS("allow_reset_toc_progress"),
}
