package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.syrino.android.features.search.HighlightedHashtags
import com.syrino.android.features.search.screens.HashtagSuggestionRow

/**
 * A function on a list scope chosen by [kind]. Kind 14: the rows of the highlighted hashtags
 * [first], each calling the click callback [second] with its tag.
 */
class ActivityLifecycleDisposable(private val first: Any?, private val second: Any?, private val kind: Byte) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind.toInt()) {
            14 -> {
                val hashtags = first as HighlightedHashtags
                val onHashtagClick = second as (String) -> Unit
                (p1 as LazyListScope).items(hashtags.items) { hashtag -> HashtagSuggestionRow(hashtag, onHashtagClick) }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
