/*
 * Runs one of two steps chosen by kind: kind 0 focuses the fragment's composer bar, then kind 1
 * scrolls to the comment.
 */
package unnamed

import com.syrino.android.features.content.shared.data.Comment
import com.syrino.android.features.feed.screens.PostDetailFragment

class CommentFocusRunnable(val kind: Byte, val comment: Comment, val fragment: PostDetailFragment) : Runnable {
    override fun run() {
        when (kind.toInt()) {
            0 -> {
                fragment.composerBar.focus()
                // The 500 ms delay lets focusing finish before any kind other than 0 scrolls.
                fragment.runWithDelay(500L, CommentFocusRunnable(1, comment, fragment))
            }
            else -> fragment.scrollToComment(comment.id)
        }
    }
}
