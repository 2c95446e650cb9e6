package com.syrino.android.app.models.spaces

/** Features a network switches on while they roll out. */
enum class TransitionalFeatureFlag(val key: String) {
    CONTINUOUS_PLAYBACK("continuous_playback"),
}
