package unnamed

import com.syrino.android.app.realtime.events.UserActivityEvent
import com.syrino.android.data.json.FeedUpdateData
import com.syrino.android.features.feed.models.Feed
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Run in [event]'s scope when the feed of [data]'s space changed: its open feeds load again. */
class FeedUpdateHandler(
    @Suppress("UNUSED_PARAMETER") event: UserActivityEvent,
    private val data: FeedUpdateData,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Feed.postCreated(data.spaceId)
}
