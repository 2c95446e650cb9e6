package com.syrino.android.features.networkdiscovery.screens

import com.syrino.android.data.models.AdClickIds

import java.net.URLDecoder
import java.net.URLEncoder

import timber.log.Timber

import kotlin.text.Charsets

/**
 * Campaign query parameter names forwarded from a Discovery entry link: the UTM keys plus the ad-network
 * click IDs in [AdClickIds.KEYS].
 */
private val campaignParamNames = setOf(
    "utm_source", "utm_medium", "utm_term", "utm_content", "utm_campaign",
) + AdClickIds.KEYS

/**
 * Returns the index where the authority ends after `scheme://`, or null if the URL has no `://`.
 */
fun indexOfAuthorityEnd(url: String): Int? {
    val schemeEnd = url.indexOf("://").takeIf { it != -1 } ?: return null
    val authorityStart = schemeEnd + 3
    return url.indexOfAny(charArrayOf('/', '?', '#'), authorityStart).takeIf { it != -1 } ?: url.length
}

/**
 * The Discovery-entry campaign params worth forwarding, keyed by param name. Blank values are dropped, and a
 * query component with a malformed percent-escape is logged and skipped.
 */
fun discoveryLinkCampaignParams(link: String): Map<String, String> {
    val query = link.substringAfter('?', "").substringBefore('#')
    val params = linkedMapOf<String, String>()
    query.split('&').forEach { pair ->
        val name = try {
            URLDecoder.decode(pair.substringBefore('='), Charsets.UTF_8.name())
        } catch (e: IllegalArgumentException) {
            Timber.w(e, "Skipping a malformed Discovery deep link query component")
            null
        } ?: return@forEach
        if (name in campaignParamNames) {
            val value = try {
                URLDecoder.decode(pair.substringAfter('=', ""), Charsets.UTF_8.name())
            } catch (e: IllegalArgumentException) {
                Timber.w(e, "Skipping a malformed Discovery deep link query component")
                null
            }
            value?.takeIf { it.isNotBlank() }?.let { params[name] = it }
        }
    }
    return params
}

/**
 * Returns this URL with its path replaced by [entryLink]'s path (or "/") and [entryLink]'s Discovery
 * campaign params appended to the query. Without a valid URL authority, the URL is left unchanged.
 */
fun String.withDiscoveryEntryLink(entryLink: String): String {
    val authorityEnd = indexOfAuthorityEnd(this) ?: return this

    // A "?" after the fragment marker is fragment content, not the query.
    val fragmentStart = indexOf('#', startIndex = authorityEnd).takeIf { it != -1 } ?: length
    val queryStart = indexOf('?', startIndex = authorityEnd).takeIf { it != -1 && it < fragmentStart } ?: fragmentStart
    val query = substring(queryStart, fragmentStart).removePrefix("?")
    val entryParams = discoveryLinkCampaignParams(entryLink).map { (key, value) ->
        "$key=${URLEncoder.encode(value, Charsets.UTF_8.name())}"
    }
    val queryParams = (listOf(query) + entryParams).filter { it.isNotEmpty() }.joinToString("&")

    val base = substring(0, authorityEnd)
    val entryPathStart = indexOfAuthorityEnd(entryLink) ?: 0
    val afterAuthority = entryLink.indexOfAny(charArrayOf('?', '#'), startIndex = entryPathStart)
        .takeIf { it != -1 }
    val entryPath = entryLink.substring(entryPathStart, afterAuthority ?: entryLink.length).ifEmpty { "/" }
    val fragment = substring(fragmentStart)
    return "$base$entryPath${if (queryParams.isEmpty()) "" else "?$queryParams"}$fragment"
}
