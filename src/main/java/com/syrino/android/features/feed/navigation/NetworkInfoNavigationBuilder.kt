package com.syrino.android.features.feed.navigation

import com.syrino.android.contexts.MBApplication

/** Opens the current network's page: the drawer, on the network's page. */
class NetworkInfoNavigationBuilder {
    fun go() {
        MBApplication.mainActivity.showNetworkDrawer()
        MBApplication.mainActivity.openDrawer(animated = true)
    }
}
