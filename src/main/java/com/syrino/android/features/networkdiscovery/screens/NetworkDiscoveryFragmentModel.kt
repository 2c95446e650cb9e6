package com.syrino.android.features.networkdiscovery.screens

import androidx.compose.foundation.text.input.TextFieldState
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.managers.Config
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.data.json.webui.JSNetworkDetailData
import com.syrino.android.ui.fragments.compose.BaseComposeFragmentModel
import timber.log.Timber

/**
 * The Discovery browse page: its URL (the server's discovery page, at the path and with the
 * campaign of the link that opened it, if any), the search text, and what the page's requests do.
 */
class NetworkDiscoveryFragmentModel(private val fragment: NetworkDiscoveryFragment) :
    BaseComposeFragmentModel<NetworkDiscoveryFragmentModel>() {

    val pageUrl: String by lazy {
        val page = Config.getServerUrl() + DISCOVERY_PATH
        fragment.arguments?.getString(ENTRY_LINK)?.let { page.withDiscoveryEntryLink(it) } ?: page
    }

    val searchTerm = TextFieldState()

    private var isScreenResumed = false

    fun navigateBack() {
        FragmentNavigator.handleBackPressed()
    }

    /** Opens a listing in the popup, only while the screen shows. */
    fun openListing(detail: JSNetworkDetailData) {
        if (!isScreenResumed) {
            Timber.d("Discovery listing of Network %s asked for while the screen is stopped; dropping", detail.networkId)
            return
        }
        NetworkDiscoveryDetailFragment.create(detail.listingUrl).show()
    }

    fun openLink(link: String) {
        AppUtil.launchBrowser(link)
    }

    fun onScreenResumed() {
        isScreenResumed = true
    }

    fun onScreenStopped() {
        isScreenResumed = false
    }

    companion object {
        /** The discovery page on the server. */
        const val DISCOVERY_PATH = "discover"

        /** Argument: the link that opened discovery, whose path and campaign the page takes. */
        const val ENTRY_LINK = "entry_link"
    }
}
