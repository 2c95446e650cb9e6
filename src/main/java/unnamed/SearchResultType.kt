package unnamed

import com.syrino.android.data.json.PostData
import com.syrino.android.data.json.SearchResultData
import com.syrino.android.features.customfields.constants.ResponseType

/**
 * The kinds of search result rows: [matches] tells whether a result is of the kind, and
 * [hasSpacing] whether its row gets a little space above and below.
 */
enum class SearchResultType(val matches: (SearchResultData) -> Boolean, val hasSpacing: Boolean) {
    APP_LINK({ it.isAppLink() }, false),
    // Segments of tag-type custom fields are not shown.
    SEGMENT({ it.isSegment() && it.segment.responseType != ResponseType.TAG }, false),
    ARTICLE({ it.getType() == PostData.TYPE_ARTICLE }, true),
    SPACE_PAGE({ it.getType() == PostData.TYPE_SPACE_PAGE }, true),
    EVENT_PAGE({ it.getType() == PostData.TYPE_EVENT_PAGE }, true),
    POLL({ it.getType() == PostData.TYPE_POLL }, true),
    COMMENT({ it.isComment() }, true),
    EVENT({ it.getType() == PostData.TYPE_EVENT }, true),
    FLEX_SPACE({ it.isFlexSpace() }, true),
    MEMBER({ it.isMember() }, false),
    SIMPLE_POST({ it.getType() == PostData.TYPE_POST }, true);

    companion object {
        /** Every kind, in the order results are tested against them. */
        @JvmStatic
        fun all(): List<SearchResultType> = entries
    }
}
