/*
 * Hosts the Discovery browse screen, passing its back, link and deep-link events to
 * NetworkDiscoveryFragmentModel or routeDiscoveryDeepLink. A listing opens only if it shares the
 * browse page's origin and detailOpenGate lets it through.
 */
package com.syrino.android.features.networkdiscovery.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

import com.syrino.android.app.navigation.DisableSpaceContext
import com.syrino.android.features.networkdiscovery.screens.compose.NetworkDiscoveryScreen
import com.syrino.android.ui.fragments.compose.BaseExternalOnboardingComposeFragment

/**
 * Hosts the Discovery browse page and its search.
 */
class NetworkDiscoveryFragment : BaseExternalOnboardingComposeFragment<NetworkDiscoveryFragmentModel>(), DisableSpaceContext {
    /**
     * The popup check always returns false, so only the debouncer can hold back a repeated listing
     * open.
     */
    private val detailOpenGate = DiscoveryDetailOpenGate({ false })
    override val viewModel = NetworkDiscoveryFragmentModel(this)

    @Composable
    override fun Body(contentPadding: PaddingValues) =
        NetworkDiscoveryScreen(
            viewModel.pageUrl,
            viewModel.searchTerm,
            contentPadding,
            { viewModel.navigateBack() },
            { detail -> if (mayOpenDiscoveryListing(detail, viewModel.pageUrl)) detailOpenGate.open { viewModel.openListing(detail) } },
            { link -> viewModel.openLink(link) },
            { link -> routeDiscoveryDeepLink(link, NetworkDiscoveryFragment::class.simpleName.toString()) },
        )

    override fun onResume() {
        super.onResume()
        viewModel.onScreenResumed()
    }

    /**
     * The model hears about the stop before the base class handles it.
     */
    override fun onStop() {
        viewModel.onScreenStopped()
        super.onStop()
    }
}
