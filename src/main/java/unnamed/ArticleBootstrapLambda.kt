package unnamed

import com.syrino.android.features.feed.compose.cards.components.articlebody.ArticleBodyJsBridge

// Resolves the bootstrap URL and posts the result back through the bridge's handler
internal suspend fun ArticleBodyJsBridge.bootstrapArticle(url: String) {
    val result = bootstrapService.resolveBootstrapUrl(url)
    // Hands the result and url to mainHandler as task kind 14.
    mainHandler.post(OverlayShowTask(result, url, 14))
}
