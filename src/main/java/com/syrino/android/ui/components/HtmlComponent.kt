/*
 * Shows the model's HTML string in a web view, loaded as UTF-8 with no base URL, and catches every
 * link the page tries to follow.
 */
package com.syrino.android.ui.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.syrino.android.data.constants.StringEncoding
import com.syrino.android.ui.components.todo.base.BaseComponent

/** The model's HTML in a web view; links open through the model's handler instead of in the view. */
class HtmlComponent(model: HtmlModel) : BaseComponent<HtmlModel, HtmlComponent>(model) {

    val webView: WebView
        get() = rootView as WebView

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        WebView(parent.context).apply {
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    if (model.isEnabled) model.onLinkClicked?.accept(request.url.toString())
                    // Always returns true, so the web view never leaves the loaded HTML. While the
                    // model is disabled, a tapped link is dropped.
                    return true
                }
            }
        }

    override fun onPopulate() {
        webView.loadDataWithBaseURL(null, model.html, "text/html", StringEncoding.UTF_8.value, null)
    }
}
