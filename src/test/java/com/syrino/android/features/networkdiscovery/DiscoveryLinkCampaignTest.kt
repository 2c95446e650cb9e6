/*
 * Checks how campaign query parameters are read from a discovery link, and how an entry link's
 * path and campaign are moved onto the discovery page URL.
 */
package com.syrino.android.features.networkdiscovery

import com.syrino.android.features.networkdiscovery.screens.discoveryLinkCampaignParams
import com.syrino.android.features.networkdiscovery.screens.withDiscoveryEntryLink
import org.junit.Assert.assertEquals
import org.junit.Test

class DiscoveryLinkCampaignTest {

    @Test
    fun onlyCampaignParamsWithValuesAreKept() {
        // The expected map shows what is dropped: the non-campaign key page, the empty utm_medium,
        // the pair with an empty key, utm_content with its malformed percent escape, and
        // utm_campaign, which sits only in the fragment. The utm_source value arrives decoded,
        // with a space.
        assertEquals(
            mapOf("utm_source" to "news letter", "utm_term" to "garden", "fbclid" to "x1"),
            discoveryLinkCampaignParams("https://s.example/d?utm_source=news%20letter&page=2&utm_term=garden&fbclid=x1&utm_medium=&=v&utm_content=%zz#utm_campaign=no"),
        )
    }

    @Test
    fun theEntryLinksPathAndCampaignMoveOntoThePage() {
        // The link's path /discover/garden replaces /discover. The page keeps its own lang
        // parameter and its #top fragment. Only utm_campaign is added from the link, so ref and
        // the link's fragment are lost.
        assertEquals(
            "http://localhost:8/discover/garden?lang=en&utm_campaign=spring#top",
            "http://localhost:8/discover?lang=en#top".withDiscoveryEntryLink("https://s.example/discover/garden?utm_campaign=spring&ref=x#frag"),
        )
        // A string with no scheme or host comes back unchanged.
        assertEquals("no authority", "no authority".withDiscoveryEntryLink("https://s.example/x"))
    }
}
