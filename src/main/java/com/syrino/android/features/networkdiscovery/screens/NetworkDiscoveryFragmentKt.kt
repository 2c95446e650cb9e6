package com.syrino.android.features.networkdiscovery.screens

import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.data.json.webui.JSNetworkDetailData
import com.syrino.android.data.models.MarketingInfo
import com.syrino.android.features.networkdiscovery.screens.compose.isSameOrigin

import timber.log.Timber

/**
 * A Discovery listing may only be opened natively when its listing URL has the same origin as the browse page.
 */
internal fun mayOpenDiscoveryListing(detail: JSNetworkDetailData, browsePageUrl: String): Boolean {
    return isSameOrigin(detail.listingUrl, browsePageUrl)
}

/**
 * Hands a Discovery link's campaign params to MarketingInfo, then routes the link through the normal deep-link
 * handling.
 */
internal fun routeDiscoveryDeepLink(
    link: String,
    surface: String,
) {
    MarketingInfo.getInstance().handleDeepLinkParams(discoveryLinkCampaignParams(link))
    DeepLinkManager.handleLink(
        link,
        true,
        { Timber.w("Discovery deep link was not handled on %s", surface) },
    )
}
