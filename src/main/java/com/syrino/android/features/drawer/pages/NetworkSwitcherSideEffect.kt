package com.syrino.android.features.drawer.pages

/** What the network switcher asks its fragment to do; each calls onComplete once done. */
sealed class NetworkSwitcherSideEffect {
    abstract val onComplete: () -> Unit

    class SwitchToNetwork(val networkId: Long, override val onComplete: () -> Unit) : NetworkSwitcherSideEffect()

    /** onSuccess runs once the network's session has ended. */
    class RemoveNetwork(
        val networkId: Long,
        val onSuccess: () -> Unit,
        override val onComplete: () -> Unit,
    ) : NetworkSwitcherSideEffect()

    class OpenNetworkChooser(override val onComplete: () -> Unit) : NetworkSwitcherSideEffect()

    class CloseDrawer(override val onComplete: () -> Unit) : NetworkSwitcherSideEffect()
}
