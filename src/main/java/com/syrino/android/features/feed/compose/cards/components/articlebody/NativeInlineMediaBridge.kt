package com.syrino.android.features.feed.compose.cards.components.articlebody

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.google.gson.JsonParser
import kotlinx.coroutines.launch
import unnamed.ArticleBodyViewTag

/**
 * The JavaScript interface ([NAME]) through which an article body's page reports the media the app
 * draws over it and the taps on them; reports of an earlier load (another binding id) are dropped.
 */
class NativeInlineMediaBridge {

    private var view: WebView? = null
    private var bindingId = 0

    /** Takes the reports of [view]'s page as loaded under [bindingId]. */
    @SuppressLint("JavascriptInterface")
    fun bindTo(view: WebView, bindingId: Int) {
        if (this.view !== view) view.addJavascriptInterface(this, NAME)
        this.view = view
        this.bindingId = bindingId
    }

    /** The page's media ([json]: an array of objects) of the load [id], each with its place on the page. */
    @JavascriptInterface
    fun report(id: Int, json: String) {
        val view = view ?: return
        val media = JsonParser.parseString(json).asJsonArray.map { it.asJsonObject }
        @Suppress("DEPRECATION")
        view.post { if (id == bindingId) (view.tag as? ArticleBodyViewTag)?.media?.onMediaReport?.invoke(media, view.scale, id) }
    }

    /** A tap on the medium at [url]: the image callback hears it where images take taps. */
    @JavascriptInterface
    fun tap(url: String) {
        val media = (view?.tag as? ArticleBodyViewTag)?.media ?: return
        @Suppress("UNCHECKED_CAST")
        if (media.isClickable) media.scope?.launch { (media.callback as? (String) -> Any?)?.invoke(url) }
    }

    companion object {
        const val NAME = "MNNativeMedia"
    }
}
