/*
 * Shows a listing URL, taken from the fragment's arguments, in a full-screen Compose screen,
 * sending deep links opened inside it to routeDiscoveryDeepLink and external links to the browser.
 * create stores the URL in a Bundle that listingUrl reads lazily on first use in Screen, and the
 * WebView kept in webViewHolder answers the host's scroll queries.
 */
package com.syrino.android.features.networkdiscovery.screens

import android.os.Bundle

import androidx.compose.runtime.Composable

import com.syrino.android.app.navigation.DisableSpaceContext
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.features.networkdiscovery.screens.compose.NetworkDiscoveryDetailScreen
import com.syrino.android.features.networkdiscovery.screens.compose.WebViewHolder
import com.syrino.android.ui.fragments.compose.BaseComposeFragment
import com.syrino.android.ui.fragments.compose.BaseComposeFragmentModel

import java.io.Serializable

/**
 * Full-screen, in-app view of a Discovery listing's own page. The listing URL arrives as a serialized
 * arguments entry.
 */
class NetworkDiscoveryDetailFragment : BaseComposeFragment<NetworkDiscoveryDetailFragment.Model>(), DisableSpaceContext {
    class Model : BaseComposeFragmentModel<Model>()
    override val viewModel = Model()

    /**
     * A fragment built without the argument shows an empty URL instead of failing.
     */
    private val listingUrl by lazy { arguments?.getString("listing_url").orEmpty() }

    /** Holds the listing's WebView, used for the scroll checks. */
    internal val webViewHolder = WebViewHolder()

    @Composable
    override fun Screen(scaffold: @Composable () -> Unit) = MNTheme {
        // onOpenDetail tags the route with this class's simple name, which only shows up in the
        // warning logged when the link is not handled.
        NetworkDiscoveryDetailScreen(
            url = listingUrl,
            holder = webViewHolder,
            onOpenDetail = { link -> routeDiscoveryDeepLink(link, NetworkDiscoveryDetailFragment::class.simpleName.toString()) },
            onOpenExternal = { AppUtil.launchBrowser(it) },
        )
    }

    /** Mounts in the space app bar's title slot. */
    @Composable
    override fun TitleComponentSlot() = MNTheme { NetworkDiscoveryDetailBackHandler() }

    override fun isPopupNavigation(): Boolean = true

    /**
     * A positive direction checks downward scrolling; until the holder has a WebView, both scroll
     * checks report false.
     */
    override fun canScrollDown(): Boolean = webViewHolder.webView?.canScrollVertically(1) ?: false

    override fun canScrollUp(): Boolean = webViewHolder.webView?.canScrollVertically(-1) ?: false

    companion object {
        fun create(listingUrl: String): NetworkDiscoveryDetailFragment {
            val fragment = NetworkDiscoveryDetailFragment()
            // A newly constructed fragment has no arguments, so a fresh Bundle is normally used
            // here.
            val arguments = fragment.arguments ?: Bundle()
            val params = linkedMapOf<String, Serializable>("listing_url" to listingUrl)
            for ((key, value) in params) {
                // The String goes in through putSerializable under the same key that listingUrl
                // reads back with getString.
                arguments.putSerializable(key, value)
            }
            fragment.arguments = arguments
            return fragment
        }
    }
}
