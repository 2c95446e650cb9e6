@file:JvmName("NetworkDiscoveryJsHooksKt")

package com.syrino.android.features.networkdiscovery.bridge

/**
 * Whether [link] has the form the deep-link router parses: a non-empty scheme whose first ':' is
 * followed by "//".
 * @param link the value the page reported from returnToApp.
 */
internal fun isRouterParseableLink(link: String): Boolean {
    if (link.isBlank()) return false
    val separator = link.indexOf(':')
    return separator > 0 && link.startsWith("://", separator)
}
