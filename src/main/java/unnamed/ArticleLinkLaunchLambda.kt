package unnamed

import com.syrino.android.features.feed.compose.cards.components.articlebody.ArticleBodyJsBridge
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Opens [url], a link of an article's body, signed in and over the app (through [bridge]'s sign-in). */
class ArticleLinkLaunchLambda(
    private val bridge: ArticleBodyJsBridge,
    private val url: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        bridge.bootstrapArticle(url)
    }
}
