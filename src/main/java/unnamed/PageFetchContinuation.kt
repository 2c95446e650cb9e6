/*
 * Suspending callback that asks the comment-thread model for one more page and returns the model's
 * result.
 */
package unnamed

import com.syrino.android.features.detail.comments.models.CommentThreadPageableModel

class PageFetchContinuation(
    val model: CommentThreadPageableModel,
    val kind: Byte,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // Kind 0 fetches the next page; any other value, such as 1, fetches the previous page.
        return if (kind == 0.toByte()) {
            model.fetchNextPage()
        } else {
            model.fetchPreviousPage()
        }
    }
}
