/*
 * Builds JavaScript snippets and runs them in the discovery WebView. Each snippet first checks
 * that the page function exists, so a page without the bridge does nothing. replaySearch polls
 * bridgeReadyScript and then searches with the current term. ReplaySearchCallback polls by
 * creating a new callback with one fewer attempt on each pass, and it stops once the WebView
 * changes.
 */
package com.syrino.android.features.networkdiscovery.bridge

import android.webkit.ValueCallback
import android.webkit.WebView

import java.util.Locale

import timber.log.Timber

object NetworkDiscoveryJsFunctions {

    const val REPLAY_INTERVAL_MS = 250L
    /**
     * With 80 checks spaced 250 ms apart, there are at most 79 waits, so polling gives up after
     * about 19.75 seconds.
     */
    const val REPLAY_ATTEMPTS = 80

    fun alertComplete(webView: WebView) {
        Timber.d("Discovery JS Call: alertComplete")
        webView.evaluateJavascript(alertCompleteScript()) { }
    }

    internal fun alertCompleteScript(): String =
        "if (window.M && window.M.MobileApps && typeof M.MobileApps.alertComplete === 'function') { M.MobileApps.alertComplete(); }"

    /**
     * This evaluates to a boolean, which WebView passes to the callback as the string "true" or
     * "false".
     */
    internal fun bridgeReadyScript(): String =
        "!!(window.MBDiscovery && typeof window.MBDiscovery.search === 'function')"

    fun replaySearch(
        currentWebView: () -> WebView?,
        currentTerm: () -> String?,
        schedule: (Long, () -> Unit) -> Unit = { delayMs, action ->
            currentWebView()?.postDelayed({ action() }, delayMs)
        }
    ) {
        val webView = currentWebView() ?: return
        if (currentWebView() !== webView) {
            // The replay is bound to the web view it started on.
            Timber.d("Discovery search replay stopped: the web view it started on is gone")
            return
        }
        webView.evaluateJavascript(bridgeReadyScript(), ReplaySearchCallback(
            currentWebView,
            webView,
            currentTerm,
            REPLAY_ATTEMPTS,
            schedule
        ))
    }

    fun search(webView: WebView, term: String) {
        // Only the length is logged, so the search term itself stays out of the logs.
        Timber.d("Discovery JS Call: search(%d chars)", term.length)
        webView.evaluateJavascript(searchScript(term)) { }
    }

    internal fun searchScript(term: String): String =
        "if (window.MBDiscovery && typeof window.MBDiscovery.search === 'function') { window.MBDiscovery.search(\"${escapeQuotedJsString(term)}\"); }"

    private fun escapeQuotedJsString(value: String): String = buildString(value.length) {
        value.forEach { character ->
            when (character) {
                '\\' -> append("\\\\")
                '"' -> append("\\\"")
                '\n' -> append("\\n")
                '\r' -> append("\\r")
                '\t' -> append("\\t")
                '\u2028' -> append("\\u2028")
                '\u2029' -> append("\\u2029")
                else -> {
                    if (character.code < 0x20) {
                        append("\\u%04x".format(Locale.ROOT, character.code))
                    } else {
                        append(character)
                    }
                }
            }
        }
    }
}

private class ReplaySearchCallback(
    private val currentWebView: () -> WebView?,
    private val expectedWebView: WebView,
    private val currentTerm: () -> String?,
    private val attemptsRemaining: Int,
    private val schedule: (Long, () -> Unit) -> Unit
) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        if (value != "true") {
            schedulePendingAttempt()
            return
        }

        // The term is read at ready time rather than at the start, so the latest one is used. If
        // it is null or empty, no search runs.
        val term = currentTerm()
        if (term.isNullOrEmpty()) {
            return
        }
        if (currentWebView() !== expectedWebView) {
            return
        }

        NetworkDiscoveryJsFunctions.search(expectedWebView, term)
    }

    private fun schedulePendingAttempt() {
        // The first callback starts with 80, and each retry passes one less. Once the count
        // reaches 1, polling stops.
        if (attemptsRemaining <= 1) {
            Timber.d("Discovery search replay stopped before the page reported a ready bridge")
            return
        }

        schedule(NetworkDiscoveryJsFunctions.REPLAY_INTERVAL_MS) {
            // If the WebView was replaced while the retry was waiting, the chain ends here.
            if (currentWebView() === expectedWebView) {
                expectedWebView.evaluateJavascript(
                    NetworkDiscoveryJsFunctions.bridgeReadyScript(),
                    ReplaySearchCallback(
                        currentWebView,
                        expectedWebView,
                        currentTerm,
                        attemptsRemaining - 1,
                        schedule
                    )
                )
            }
        }
    }
}
