package unnamed

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.FeedData
import com.syrino.android.features.feed.models.CardRemovalReason
import com.syrino.android.features.feed.models.Feed
import com.syrino.android.ui.dialogs.LoadingDialog
import java.io.Serializable

/**
 * Result consumers; [kind] selects which one this instance is. The kind built, 29, takes a
 * deleted post: the loading dialog closes and its card leaves the feeds.
 */
class SuccessHandler(private val kind: Byte) : MNConsumer<Any?>, Serializable {

    override fun acceptThrows(value: Any?) {
        val post = value as FeedData
        LoadingDialog.close()
        Feed.removeCardByPostId(post.id, CardRemovalReason.PostDeleted)
    }
}
