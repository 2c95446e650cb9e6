package unnamed

import com.syrino.android.features.feed.compose.cards.components.articlebody.NativeInlineMediaKinds
import kotlinx.coroutines.CoroutineScope

/** The tag of an article body's web view: what its page was loaded from and the state of the media drawn over it. */
class ArticleBodyViewTag {
    var html: String? = null
    var baseUrl: String? = null
    var mediaKinds: NativeInlineMediaKinds? = null
    val media = Media()

    /** The media over the page: the tap [callback] run in [scope] when [isClickable], and [onMediaReport] hearing the page's reports of load [bindingId]. */
    class Media {
        var callback: Function1<*, *>? = null
        var scope: CoroutineScope? = null
        var isClickable = false
        var mediaKinds: NativeInlineMediaKinds? = null
        var onMediaReport: Function3<Any?, Any?, Any?, Any?>? = null
        var bindingId = 0
    }
}
