package unnamed

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.course.screens.CourseContentFragment
import com.syrino.android.features.detail.components.PostNavigationCardModel
import com.syrino.android.features.feed.models.PostCard

/**
 * A tap on the card leading to post [card] on the course screen [fragment] (kind 2, the only one):
 * the card waits while the post loads, then the post opens; a failure goes to the screen's error
 * callback ([CourseContentConsumer] kind 3).
 */
class PostCardClickHandler(
    private val fragment: CourseContentFragment,
    private val card: PostCard,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : MNConsumer<PostNavigationCardModel> {

    @Suppress("UNCHECKED_CAST")
    override fun acceptThrows(model: PostNavigationCardModel) {
        model.markBusy()
        FlexSpace.get(card.owningSpaceId).courseFeature.handleCourseworkNavigation(card.postId, null, { loaded ->
            model.markIdle()
            ItemClickHandler(loaded, 0).accept(loaded)
        }, CourseContentConsumer(fragment, 3) as MNConsumer<CommandError>)
    }
}
