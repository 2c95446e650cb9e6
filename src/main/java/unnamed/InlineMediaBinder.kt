/*
 * Packs two unrelated binding jobs into one `(Any?) -> Unit` object. Each secondary constructor
 * stores its differently typed arguments in the same nine generic fields and sets `kind`, and
 * `invoke` casts them back according to that tag. For kind 0 the argument is a web view whose tag
 * keeps the last loaded HTML, base URL and media kinds. The new values are compared with that tag
 * to choose between reloading the page, asking it for a media report, or leaving it as is. For
 * kind 1 the argument is a lazy list scope, which gets one item per visible image and an optional
 * trailing indicator.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed

import com.syrino.android.data.constants.StringEncoding
import com.syrino.android.features.feed.compose.cards.components.articlebody.ArticleBodyRebindAction
import com.syrino.android.features.feed.compose.cards.components.articlebody.IframeScrollChainingWebView
import com.syrino.android.features.feed.compose.cards.components.articlebody.NativeInlineMediaBridge
import com.syrino.android.features.feed.compose.cards.components.articlebody.NativeInlineMediaKinds
import com.syrino.android.features.feed.compose.cards.components.articlebody.articleBodyRebindAction
import com.syrino.android.ui.compose.components.imagegallery.MultiImageGalleryModel
import com.syrino.android.ui.compose.components.imagegallery.MultiImageGalleryStyle

import kotlinx.coroutines.CoroutineScope

/**
 * Either binds article body HTML and its inline media to an [IframeScrollChainingWebView] (kind 0)
 * or adds the visible images of a [MultiImageGalleryModel] to a [LazyListScope] (kind 1).
 */
class InlineMediaBinder private constructor(
    @JvmField val kind: Byte,
    @JvmField val model: Any?,
    @JvmField val style: Any?,
    @JvmField val isImageClickable: Boolean,
    @JvmField val onImageClick: Function1<*, *>,
    @JvmField val onBindingLostMediaScrollPosition: Function<*>?,
    @JvmField val onMaxDrawnHeightUpdated: Any?,
    @JvmField val save: Any?,
    @JvmField val onCommit: Any?
) : (Any?) -> Unit {

    /**
     * Sets tag 1 and keeps every argument in the field of the same name.
     */
    constructor(
        model: MultiImageGalleryModel,
        style: MultiImageGalleryStyle,
        isImageClickable: Boolean,
        onImageClick: Function1<*, *>,
        onBindingLostMediaScrollPosition: Function1<*, *>,
        onMaxDrawnHeightUpdated: Function1<*, *>,
        save: Function1<*, *>,
        onCommit: Function0<*>
    ) : this(
        1.toByte(), model, style, isImageClickable, onImageClick,
        onBindingLostMediaScrollPosition, onMaxDrawnHeightUpdated, save, onCommit
    )

    /**
     * Sets tag 0 and reuses the gallery fields: scope goes into `model`, kinds into `style`,
     * `onMediaReport` into `onBindingLostMediaScrollPosition`, `html` into
     * `onMaxDrawnHeightUpdated`, `baseUrl` into `save` and `bridge` into `onCommit`.
     */
    constructor(
        onImageClick: Function1<*, *>,
        scope: CoroutineScope,
        isImageClickable: Boolean,
        kinds: NativeInlineMediaKinds,
        onMediaReport: Function3<*, *, *, *>?,
        html: String,
        baseUrl: String?,
        bridge: NativeInlineMediaBridge?
    ) : this(0.toByte(), scope, kinds, isImageClickable, onImageClick, onMediaReport, html, baseUrl, bridge)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        // Any tag other than 0 takes the gallery branch, and `p1` must match the branch or the
        // cast throws.
        when (kind) {
            0.toByte() -> {
                // These casts undo the field mapping of the tag 0 constructor.
                val scope = model as CoroutineScope
                val kinds = style as NativeInlineMediaKinds
                val onMediaReport = onBindingLostMediaScrollPosition as Function3<Any?, Any?, Any?, Any?>?
                val html = onMaxDrawnHeightUpdated as String
                val baseUrl = save as String?
                val bridge = onCommit as NativeInlineMediaBridge?
                val view = p1 as IframeScrollChainingWebView
                // The view's tag must already be an `ArticleBodyViewTag`. It keeps state across
                // binds so that later calls can tell what has changed.
                val tag = view.tag as ArticleBodyViewTag
                val media = tag.media
                // The media callbacks and settings are overwritten on every bind, including KEEP,
                // so the view always uses the latest lambdas.
                media.callback = onImageClick
                media.scope = scope
                media.isClickable = isImageClickable
                media.mediaKinds = kinds
                media.onMediaReport = onMediaReport

                // The first argument is true when the HTML or the base URL differs from what was
                // last loaded into this view, for example the same HTML with a new base URL.
                val action = articleBodyRebindAction(
                    tag.html != html || tag.baseUrl != baseUrl,
                    tag.mediaKinds,
                    kinds
                )
                when (action) {
                    ArticleBodyRebindAction.RELOAD -> {
                        // The tag is updated before loading so the next bind compares against
                        // these values.
                        tag.html = html
                        tag.baseUrl = baseUrl
                        tag.mediaKinds = kinds
                        // The new binding id is taken before the empty report and before the
                        // bridge call below, so both use the id of the page about to load.
                        media.bindingId = MediaBindingIds.next()
                        onMediaReport?.invoke(emptyList<Any?>(), view.scale, media.bindingId)
                        // A null base URL is passed as an empty string. The content is loaded as
                        // UTF-8 HTML with no history URL.
                        view.loadDataWithBaseURL(baseUrl ?: "", html, "text/html", StringEncoding.UTF_8.value, null)
                    }

                    // The script calls the report function only if the loaded page defines it.
                    ArticleBodyRebindAction.REQUEST_REPORT ->
                        view.evaluateJavascript("if (window._mnNativeMediaReport) { window._mnNativeMediaReport(); }", null)

                    ArticleBodyRebindAction.KEEP -> Unit
                }
                // Runs after every action, so after RELOAD the bridge receives the fresh binding
                // id.
                bridge?.bindTo(view, media.bindingId)
            }

            else -> {
                // These casts undo the gallery constructor's field mapping.
                val galleryModel = model as MultiImageGalleryModel
                val galleryStyle = style as MultiImageGalleryStyle
                val onItemAction = onBindingLostMediaScrollPosition as Function1<*, *>
                val onItemHeight = onMaxDrawnHeightUpdated as Function1<*, *>
                val onItemSave = save as Function1<*, *>
                val onMoreImagesClick = onCommit as Function0<*>
                val scope = p1 as LazyListScope
                val images = galleryModel.visibleImages

                // Each visible image becomes one lazy item and receives its index in the visible
                // list.
                scope.itemsIndexed(images) { index, image ->
                    GalleryImageItem(
                        image,
                        index,
                        galleryStyle,
                        isImageClickable,
                        onImageClick,
                        onItemAction,
                        onItemHeight,
                        onItemSave
                    )
                }

                // All three conditions must hold: with `hasMoreImages` true but
                // `remainingImageCount` 0, no indicator is added.
                if (galleryModel.hasMoreImages && galleryModel.showMoreIndicator && galleryModel.remainingImageCount > 0) {
                    scope.item {
                        MoreIndicator(galleryModel, galleryStyle, onMoreImagesClick)
                    }
                }
            }
        }
    }
}
