package com.syrino.android.features.networkdiscovery.screens

import com.syrino.android.app.callbacks.MNDebouncer

/**
 * Guard for opening the in-app Discovery detail: nothing opens while a popup is showing, and repeated opens
 * are debounced.
 *
 * [isPopupShowing] is checked synchronously before the debounced work.
 */
internal class DiscoveryDetailOpenGate(
    private val isPopupShowing: () -> Boolean,
    private val debouncer: MNDebouncer = MNDebouncer(),
) {
    /** Returns true if [show] was invoked, false if a popup is showing or the debouncer skipped it. */
    fun open(show: () -> Unit): Boolean {
        if (isPopupShowing()) return false
        var opened = false
        debouncer.debouncedAction { show(); opened = true }.run()
        return opened
    }
}
