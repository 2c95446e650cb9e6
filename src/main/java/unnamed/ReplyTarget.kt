package unnamed

import com.syrino.graphql.generated.fragment.UserCore

/** The message a search hit replies to: its id, its thread's title and its author. */
data class ReplyTarget(
    val resourceId: String?,
    val threadTitle: String?,
    val author: UserCore?,
)
