/*
 * Runs one of many captured actions when called with no arguments: tag selects a branch, which
 * casts first and second to the types that branch expects and calls into chat, cohost, course,
 * quiz, menu, clipboard or interaction code. Each instance holds only its two values and its tag,
 * so one class serves as the zero-argument callback for unrelated screens. If the tag and the
 * value types do not match, invoke fails with a ClassCastException; construction does not check
 * them.
 */
package unnamed

import android.content.Context
import androidx.compose.material3.AppBarMenuState
import androidx.compose.material3.ClickableAppBarItem
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.ClipboardManager
import androidx.lifecycle.lifecycleScope
import com.syrino.android.app.analytics.ClickAnalyticsEventModel
import com.syrino.android.app.analytics.ClickEvent
import com.syrino.android.app.analytics.ObjectType
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.realtime.Realtime
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.data.json.chat.ChatRemovedData
import com.syrino.android.data.json.chat.ConversationMembersUpdatedData
import com.syrino.android.data.json.chat.TypingEventData
import com.syrino.android.features.chat.component.detail.ChatTypingModel
import com.syrino.android.features.chat.data.ChatMessagePayload
import com.syrino.android.features.chat.data.ChatMessageReplyData
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.features.chat.services.ChatMessagesServiceImpl
import com.syrino.android.features.chat.services.ConversationStarterServiceImpl
import com.syrino.android.features.chat.usecases.GetConversationStarterUseCaseImpl
import com.syrino.android.features.chat.usecases.GetMessagesUseCaseImpl
import com.syrino.android.features.cohost.screens.CohostConversationDetailFragment
import com.syrino.android.features.cohost.screens.CohostFeedbackScreenModel
import com.syrino.android.features.cohost.screens.adoptedMessage
import com.syrino.android.features.cohost.screens.toolApprovalStatusUpdate
import com.syrino.android.features.course.compose.models.CourseContentEvent
import com.syrino.android.features.course.models.CourseContentViewModel
import com.syrino.android.features.feed.compose.cards.components.coursework.QuizAction
import com.syrino.android.features.feed.compose.cards.components.coursework.QuizState
import com.syrino.android.features.feed.compose.screens.shared.FeedCardActions
import com.syrino.android.features.memberclusters.models.ClusterActionMenuModel
import com.syrino.android.features.memberclusters.models.ClusterMenuItemModel
import com.syrino.android.features.memberclusters.models.CohostSuggestion
import com.syrino.android.features.reactions.screens.EmojiPickerDialog
import com.syrino.android.ui.components.contextual.MenuItem
import io.intercom.android.sdk.blocks.ConversationRatingCard
import io.intercom.android.sdk.m5.conversation.data.ConversationRepository
import io.intercom.android.sdk.m5.conversation.ui.R
import io.intercom.android.sdk.m5.conversation.ui.components.row.b
import io.intercom.android.sdk.m5.helpcenter.states.CollectionRowData
import io.intercom.android.sdk.m5.helpcenter.ui.components.a
import io.intercom.android.sdk.models.Part
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Shared [Function0] callback: [tag] picks the action, [first] and [second] are the values it captured.
 */
class ActionDispatcher2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val tag: Byte
) : Function0<Any?> {

    /**
     * Builds the reply-update action: the arguments swap places, so conversation becomes first and
     * data second, and tag 19 equals 0x13, the branch that applies ChatMessageReplyData.
     */
    constructor(data: ChatMessageReplyData, conversation: Conversation) : this(conversation, data, 19)

    override fun invoke(): Any? {
        // tag is a Byte that keeps its sign when widened, so a value such as -1 stays -1 and, like
        // any value above 0x1C, falls to the else branch.
        return when (tag.toInt()) {
            // Both captured values go into an EmojiReactionCallback with its own tag 1, and the
            // picker is shown at once.
            0 -> EmojiPickerDialog(EmojiReactionCallback(first as Conversation, second as Conversation, 1)).show()
            1 -> {
                (first as ClickableAppBarItem).a()
                (second as AppBarMenuState).dismiss()
            }
            2 -> b(first as ClipboardManager, second as Part)
            3 -> {
                (first as Function1<Any?, Any?>).invoke((second as ClusterActionMenuModel).menu)
                Unit
            }
            4 -> {
                (first as Function1<Any?, Any?>).invoke((second as ClusterMenuItemModel).action)
                Unit
            }
            // Applies an updated tool-approval message: it finds the matching entry, puts a
            // rebuilt item in its place and clears the cached card state for that interaction.
            5 -> {
                val fragment = first as CohostConversationDetailFragment
                val eventToolApproval = second as ChatMessageData
                val messages = fragment.conversation.messageList
                // map keeps order and size, so the index that adoptedMessage returns points at the
                // same entry in messageList.
                val raw = messages.map { it.messageData }
                val adopt = raw.adoptedMessage(eventToolApproval)
                if (adopt == null) return Unit
                // The replacement is built from the adopted message data with newly constructed
                // use case and service instances.
                fragment.conversation.messageList[adopt.index] = Conversation.create(adopt.messageData, GetMessagesUseCaseImpl(ChatMessagesServiceImpl()), GetConversationStarterUseCaseImpl(ConversationStarterServiceImpl()))
                // Runs only when toolApprovalStatusUpdate yields a pair; the first part of that
                // pair keys both maps, so the submitted action and the stored state for that
                // interaction are removed together.
                eventToolApproval.chatCard.toolApprovalStatusUpdate()?.let { (interactionId, newStatus) ->
                    fragment.submittedCardActions.remove(interactionId)
                    fragment.cardStates.remove(interactionId)
                    Timber.d("Cohost: refreshed tool-approval card $interactionId from updated_message → status $newStatus")
                }
                Unit
            }
            6 -> (first as CohostConversationDetailFragment).indicator.model.setActivityTextOverride(second as MNString)
            7 -> {
                val fragment = first as CohostConversationDetailFragment
                val response = second as ChatMessagePayload
                // The stream for the response's interaction is sealed before the thinking state is
                // shown.
                fragment.onStreamSealed(response.message.interactionId)
                fragment.showThinkingState()
            }
            // Here first is the Conversation and second the fragment, the reverse of the other
            // fragment branches.
            8 -> {
                val fragment = second as CohostConversationDetailFragment
                val conversation = first as Conversation
                // The old realtime channel is unregistered before registerReceiver runs, and then
                // the fragment's activity and stream listeners are attached to the same
                // conversation.
                Realtime.unregister(conversation.realtimeChannel)
                conversation.registerReceiver()
                fragment.registerThreadActivityStatusEvent(conversation)
                fragment.registerThreadStreamListener(conversation)
                // The open streaming turn is sealed and any running reveal is cancelled before the
                // reveal state is synced.
                fragment.streamingReply.sealCurrentTurn()
                fragment.cancelReveal()
                fragment.syncRevealState()
                // The follow-up block runs in the fragment's lifecycleScope, so it is cancelled
                // when that lifecycle is destroyed.
                fragment.lifecycleScope.launch(block = SuspendBlock(conversation, null, 11) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            9 -> {
                val fragment = first as CohostConversationDetailFragment
                val payload = second as TypingEventData
                // Typing events are skipped entirely when the fragment says not to apply them.
                if (!fragment.shouldApplyTypingEvent()) return Unit
                val typingModel = fragment.indicator.model as ChatTypingModel
                typingModel.processTypingEvent(payload)
                // The indicator is hidden exactly when no user is typing after this event:
                // anyUsersTyping false passes true to toggleGone.
                typingModel.toggleGone(!typingModel.anyUsersTyping)
                typingModel.markDirty()
            }
            0xA -> {
                (first as CohostFeedbackScreenModel).onChipSelected(second as String)
                Unit
            }
            0xB -> {
                (first as Function1<CohostSuggestion, Any?>).invoke(second as CohostSuggestion)
                Unit
            }
            0xC -> a(first as Function1<CollectionRowData, Unit>, second as CollectionRowData)
            // The flag is set to true before the coroutine starts, and the same state object goes
            // into TwoStateSuspendBlock together with second and tag 23. GlobalScope ties that
            // block to no lifecycle.
            0xD -> {
                (first as MutableState<Boolean>).value = true
                GlobalScope.launch(block = TwoStateSuspendBlock(second as MutableState<*>, first, null, 23) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            0xE -> {
                (first as FocusManager).clearFocus()
                (second as Function0<Any?>).invoke()
                Unit
            }
            // Returns the result of the stack trace lookup for second instead of Unit.
            0xF -> (first as CompositionErrorContextImpl).a.stackTraceForValue(second)
            // The item's own click runs first. The analytics event is logged only when the item
            // names one, and second is called only if the item dismisses on click.
            0x10 -> {
                (first as MenuItem).onClick()
                // The cast above smart-casts first to MenuItem; the click event type is the same
                // for every item, and only eventName varies.
                first.analyticsEventName?.let { ClickAnalyticsEventModel(ClickEvent.ADD_ATTACHMENT_IN_POST_COMPOSER, objectType = ObjectType.BUTTON, eventName = it).logEvent() }
                if (first.dismissOnClick) (second as Function0<Any?>).invoke()
                Unit
            }
            0x11 -> Conversation.applyTypingEvent(first as Conversation, second as TypingEventData)
            0x12 -> {
                (first as Conversation).handleMembersUpdatedFromRealtime(second as ConversationMembersUpdatedData)
            }
            // The shared Conversations store is updated before this conversation applies the same
            // reply data.
            0x13 -> {
                val data = second as ChatMessageReplyData
                Conversations.updateRepliesFromRealtime(data)
                (first as Conversation).applyReplyUpdate(data)
            }
            0x14 -> (first as MNConsumer<ChatMessagePayload>).accept(second as ChatMessagePayload)
            0x15 -> Conversation.handleChatRemoved(first as Conversation, second as ChatRemovedData)
            0x16 -> Conversation.handleMessagePayload(first as Conversation, second as ChatMessagePayload)
            0x17 -> ConversationRatingCard.a(first as ConversationRatingCard, second as Context)
            0x18 -> ConversationRepository.a(first as ConversationRepository, second as CoroutineScope)
            0x19 -> R(first as CoroutineScope, second as MutableState<Any?>)
            0x1A -> {
                (first as Function1<QuizAction, Any?>).invoke(QuizAction.Resume((second as QuizState.InProgress).attemptId))
                Unit
            }
            0x1B -> {
                (first as Function1<QuizAction, Any?>).invoke(QuizAction.ViewResults((second as QuizState.Completed).attemptId))
                Unit
            }
            0x1C -> {
                (first as CourseContentViewModel).eventChannel.trySend(CourseContentEvent.OpenProfile((second as MemberData).id))
                Unit
            }
            else -> {
                (first as FeedCardActions).onMarkComplete(second as String)
                Unit
            }
        }
    }
}
