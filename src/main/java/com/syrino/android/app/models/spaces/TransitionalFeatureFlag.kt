package com.syrino.android.app.models.spaces

/** Features a network turns on while they roll out; the server names them in a network's feature_flags. */
enum class TransitionalFeatureFlag(val key: String) {
    NETWORK_SWITCHER_UI("network_switcher_ui"),
    CONTINUOUS_PLAYBACK("continuous_playback"),
}
