/*
 * Opens a link from an article body. Without SSO the URL goes straight to UrlUtil, and inScope,
 * ssoTarget and forceSso are ignored. With SSO it either launches ArticleLinkLaunchLambda in the
 * article's coroutine scope or hands the url, target and force flag to EmbedSsoLauncher.
 */
package unnamed

import com.syrino.android.features.feed.compose.cards.components.articlebody.ArticleBodyJsBridge
import com.syrino.android.features.webui.EmbedSsoLauncher
import com.syrino.android.models.utils.UrlUtil

import kotlinx.coroutines.launch

class UrlOpenRunnable(
    @JvmField val useSso: Boolean,
    @JvmField val inScope: Boolean,
    @JvmField val articleBody: ArticleBodyJsBridge,
    @JvmField val url: String,
    @JvmField val ssoTarget: String,
    @JvmField val forceSso: Boolean,
) : Runnable {
    override fun run() {
        if (useSso) {
            if (inScope) {
                articleBody.scope.launch(block = ArticleLinkLaunchLambda(articleBody, url, null))
            } else {
                EmbedSsoLauncher.open(url, ssoTarget, forceSso, articleBody.scope)
            }
        } else {
            UrlUtil.handleUrl(url)
        }
    }
}
