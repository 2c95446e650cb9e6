/*
 * Packs several zero-argument actions into one class, picked by tag, each reading an id and two
 * captured objects. Tags 0 to 2 hand the id and a value to a service consumer once that consumer
 * is ready, and otherwise park them in the service. Tag 3 navigates to a space, and tag 4 builds a
 * composition stack trace. Tag 5 removes a feed card, and any other tag launches a profile scroll.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext
import androidx.compose.runtime.composer.linkbuffer.SlotTableEditor
import androidx.compose.runtime.composer.linkbuffer.buildTrace
import androidx.compose.runtime.tooling.ComposeStackTrace
import androidx.lifecycle.lifecycleScope
import com.syrino.android.app.analytics.ObjectType
import com.syrino.android.app.navigation.commands.NavigateToSpace
import com.syrino.android.app.network.Command
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.realtime.events.PostActivityEvent
import com.syrino.android.app.services.MNService
import com.syrino.android.app.services.MNUploadService
import com.syrino.android.data.json.AssetData
import com.syrino.android.data.json.FeedUpdateData
import com.syrino.android.features.drawer.components.collections.FlexSpaceItemState
import com.syrino.android.features.drawer.pages.NavigationDrawerViewModel
import com.syrino.android.features.feed.models.CardRemovalReason
import com.syrino.android.features.feed.models.Feed
import com.syrino.android.features.profile.constants.ProfileScrollTarget
import com.syrino.android.features.profile.screens.ProfileFragment
import kotlinx.coroutines.launch

// One of several deferred actions, chosen by tag, over an id and two captured values.
class DeferredActionFunction(
    @JvmField val tag: Byte,
    @JvmField val id: Long,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : Function0<Any?> {

    /**
     * Fixes the tag at 4, the stack-trace action.
     */
    constructor(id: Long, editor: SlotTableEditor, context: OperationErrorContext) :
        this(4, id, editor, context)

    /**
     * Fixes the tag at 5, with the feed data as target and the post type as payload.
     */
    constructor(feedUpdateData: FeedUpdateData, postType: String, event: PostActivityEvent, id: Long) :
        this(5, id, feedUpdateData, postType)

    override fun invoke(): Any? {
        // Tags above 5 fall to the profile scroll branch.
        when (tag.toInt()) {
            0 -> {
                val service = target as MNService
                val error = payload as CommandError
                // Errors and assets each park only one value, so a second one arriving before
                // readiness replaces the first. Commands queue instead.
                if (service.errorsReady) {
                    service.errorConsumer.accept(id, error)
                } else {
                    service.pendingError = id to error
                }

                return Unit
            }
            1 -> {
                val service = target as MNService
                val data = payload as AssetData
                if (service.assetsReady) {
                    service.assetConsumer.accept(id, data)
                } else {
                    service.pendingAsset = id to data
                }

                return Unit
            }
            2 -> {
                val service = target as MNUploadService
                val command = payload as Command
                if (service.commandsReady) {
                    service.commandConsumer.accept(id, command)
                } else {
                    // addLast keeps commands in arrival order until the consumer is ready.
                    service.pendingCommands.addLast(id to command)
                }

                return Unit
            }
            3 -> {
                val model = target as NavigationDrawerViewModel
                val state = payload as FlexSpaceItemState
                val callback = DrawerActionCallback(model, 25)
                model.navigate(NavigateToSpace(id, callback = callback))
                if (state.activityIndicatorState != null) {
                    ObjectType.MEMBER_FUNNEL
                } else {
                    ObjectType.MEMBER_FUNNEL
                }

                state.id
                return Unit
            }
            4 -> {
                val editor = target as SlotTableEditor
                val error = payload as OperationErrorContext
                // -1 means there is no position to seek, so the trace is built from the editor's
                // current position.
                if (id != -1L) {
                    editor.seek(id)
                }

                val trace = editor.buildTrace()
                val lastFrame = trace.lastOrNull()
                val groupOffset = lastFrame?.groupOffset
                var frames = error.buildStackTrace(groupOffset)
                if (groupOffset != null && !frames.isEmpty()) {
                    // The first frame of the error trace takes the group offset of the slot table trace.
                    val first = frames.first()
                    val rest = frames.drop(1)
                    // Example: a slot trace ending at group offset 7 and error frames [a, b] give
                    // frames [a with offset 7, b].
                    frames = listOf(first.copy(groupOffset = groupOffset)) + rest
                }

                // Slot table frames come first, then the error frames, in one trace.
                val combined = trace + frames
                val sourceInformationEnabled = error.sourceInformationEnabled
                return ComposeStackTrace(combined, sourceInformationEnabled)
            }
            5 -> {
                val feedUpdateData = target as FeedUpdateData
                val postType = payload as String
                Feed.removeCardByPostId(feedUpdateData.postId, reason = CardRemovalReason.PusherPostRemoved)
                // Only event posts also publish an activity event with the id. Other post types
                // just lose their card.
                if (postType == "event" || postType == "event_page") {
                    PostActivityEvent.post(id)
                }

                return Unit
            }
            else -> {
                val fragment = target as ProfileFragment
                val scrollTarget = payload as ProfileScrollTarget
                // The scroll runs in the fragment's lifecycle scope, so it is cancelled along with
                // that lifecycle.
                fragment.lifecycleScope.launch(block = ProfileScrollLambda(fragment, id, scrollTarget, null, 1))
                return Unit
            }
        }
    }
}
