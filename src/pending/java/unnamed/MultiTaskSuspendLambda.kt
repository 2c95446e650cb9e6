/*
 * Dispatches a numeric task kind to one of many suspending jobs over ad selection, text input,
 * Compose state and animation, paging and coroutine flows, audio playback, and chat, comment and
 * member screens. Each branch first casts the two untyped values to the types it needs, then does
 * its work. Most branches end at the shared return of Unit, but kinds 1, 4 and 22 return their own
 * result. Kind 25 calls this function again with kind 24 for each new search term, so those two
 * kinds must agree on their argument layout.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.AnalogTimePickerState
import androidx.compose.material3.TooltipState
import androidx.compose.material3.internal.AnimatedShapeState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.AndroidPlatformTextInputSession
import androidx.compose.ui.relocation.bringIntoView
import androidx.compose.ui.text.font.AsyncFontListLoader
import androidx.compose.ui.text.font.Font
import androidx.paging.CachedPageEventFlow
import androidx.privacysandbox.ads.adservices.adselection.AdSelectionConfig
import androidx.privacysandbox.ads.adservices.adselection.ReportImpressionRequest
import com.syrino.android.features.audio.AudioPlaybackManager
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.fragments.BaseConversationDetailFragment
import com.syrino.android.features.chat.fragments.ConversationListFragment
import com.syrino.android.features.chat.search.models.ChatSearchConversation
import com.syrino.android.features.chat.search.models.ChatSearchMessage
import com.syrino.android.features.cohost.data.CohostChatThreadsPageableModel
import com.syrino.android.features.cohost.screens.CohostHistoryFragmentModel
import com.syrino.android.features.content.shared.data.Comment
import com.syrino.android.features.course.compose.screens.previewItems
import com.syrino.android.features.detail.comments.compose.CommentThreadFragment
import com.syrino.android.features.detail.comments.compose.CommentThreadFragmentModel
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.memberclusters.viewmodels.CohostSearchViewModel
import com.syrino.android.features.members.compose.screens.MembersActions
import com.syrino.android.ui.compose.components.lazylist.ScrollAnchor
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.ChannelFlowOperator
import kotlinx.coroutines.flow.internal.SendingCollector
import kotlinx.coroutines.flow.withIndex
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Runs the suspending work for one kind of task. The kind selects the branch;
 * the receiver is the captured value or, for some kinds, the value the task is
 * invoked with, and the argument is the other captured value. Returns the
 * result of the work, or Unit.
 */
internal suspend fun runMultiTask(kind: Byte, receiver: Any?, argument: Any?): Any? {
    // The byte is widened to Int before matching. Any value not listed, including negative bytes,
    // falls to the else branch. A receiver or argument of the wrong class fails with
    // ClassCastException at that branch's casts.
    when (kind.toInt()) {
        0 -> {
            val holder = receiver as AdSelectionHolder
            // The result of reportImpression is dropped, so kind 0 yields Unit, while kind 1
            // returns what selectAds produces.
            holder.adSelectionManager.reportImpression(argument as ReportImpressionRequest)
        }
        1 -> {
            val holder = receiver as AdSelectionHolder
            return holder.adSelectionManager.selectAds(argument as AdSelectionConfig)
        }
        2 -> {
            val inputSession = argument as AndroidPlatformTextInputSession
            val holder = receiver as TextInputRequestHolder
            // Stays suspended until cancelled; the handler runs on cancellation.
            suspendCancellableCoroutine<Nothing> { continuation ->
                inputSession.b.startInput()
                // Nothing ever resumes this continuation. Kind 2 therefore ends only by throwing
                // the cancellation and never reaches the final return. The handler is registered
                // after startInput has been called.
                continuation.invokeOnCancellation(CancellationCallback(holder, inputSession, 3))
            }
        }
        3 -> {
            receiver as AnimatedShapeState
            receiver.animateToShape(argument as RoundedCornerShape)
        }
        4 -> {
            receiver as AsyncFontListLoader
            return receiver.e.awaitLoad(argument as Font)
        }
        5 -> {
            argument as AudioPlaybackManager
            while (argument.currentlyPlaying.value != null) {
                // The value is read again with a break, because it can turn null between the loop
                // test and this read.
                val currentState = argument.currentlyPlaying.value ?: break
                val actualPosition = argument.player().currentPosition
                // It writes only when the player has moved. For example, stored 4000 with the
                // player at 4100 writes 4100 to both the state and the playback update, while an
                // unchanged position writes nothing.
                if (currentState.positionMs != actualPosition) {
                    argument.currentlyPlaying.value = currentState.copy(positionMs = actualPosition)
                    argument.updatePlaybackState(source = currentState.source, positionMs = actualPosition)
                }
                // This suspends for 100 ms between checks and is where cancellation of the polling
                // loop takes effect.
                delay(100L)
            }
        }
        6 -> {
            // Kinds 6 and 7 take the same two objects in swapped slots. Here the conversation is
            // the receiver and the scroll anchors at the center.
            val conversation = receiver as Conversation
            val baseConversationDetailFragment = argument as BaseConversationDetailFragment
            baseConversationDetailFragment.publishScrollToMessage(
                conversation,
                ScrollAnchor.Center
            )
        }
        7 -> {
            // Here the fragment is the receiver and the scroll anchors at the bottom.
            val baseConversationDetailFragment = receiver as BaseConversationDetailFragment
            val conversation = argument as Conversation
            baseConversationDetailFragment.publishScrollToMessage(
                conversation,
                ScrollAnchor.Bottom
            )
        }
        8 -> {
            val msgId = argument as String
            val fragment = receiver as BaseConversationDetailFragment
            val audioManager = fragment.dependencies().audioPlaybackManager
            // combine emits nothing until both the playback flow and the UI state flow have
            // produced a value. After that, each new value from either source reaches the combiner
            // together with the latest value of the other.
            val combined = combine(
                audioManager.getPlaybackStateFlow(msgId),
                fragment.uiStateFlow,
                PlaybackStateCombiner(msgId, fragment, null)
            )
            // collect suspends until the combined flow completes or the coroutine is cancelled, so
            // kind 8 returns only then.
            combined.collect(ConversationDetailCollector(fragment, 0))
        }
        9 -> {
            val fragment = receiver as BaseConversationDetailFragment
            // A missing recording manager or a missing uiModel ends kind 9 at once with Unit,
            // without collecting anything.
            val manager = fragment.voiceRecordingManager ?: return Unit
            val sharedFlow = manager.uiModel ?: return Unit
            sharedFlow.collect(VoiceRecordingCollector(argument as MutableStateFlow<*>, fragment, 0))
        }
        10 -> {
            receiver as FocusState
            val tooltipState = argument as TooltipState
            // The two checks are independent. Gaining focus shows the tooltip at PreventUserInput
            // priority, and being unfocused while visible dismisses it. An unfocused, hidden
            // tooltip is left alone.
            if (receiver.isFocused) {
                tooltipState.show(MutatePriority.PreventUserInput)
            }
            if (tooltipState.isVisible && !receiver.isFocused) {
                tooltipState.dismiss()
            }
        }
        11 -> {
            val pagerState = receiver as PagerState
            val callback = argument as (Any?) -> Unit
            val flow = snapshotFlow { pagerState.currentPage }
            // snapshotFlow emits the current page as soon as collection starts, and drop(1) skips
            // it. Starting on page 2 and swiping to 3 calls the callback with 3 only.
            flow.drop(1).collect { page -> callback(page) }
        }
        12 -> {
            receiver as BringIntoViewRequester2
            val bounds = argument as Rect
            // The lambda hands back the same bounds each time it is asked.
            receiver.bringIntoView { bounds }
        }
        13 -> {
            receiver as BringIntoViewResponderNode
            val rect = argument as ObjectFunctionAdapter
            receiver.bringIntoView(rect)
        }
        14 -> {
            val source = receiver as Flow<*>
            val cachedFlow = argument as CachedPageEventFlow<*>
            // withIndex pairs each value with its position, starting at 0, before the collector
            // sees it.
            source.withIndex().collect(FlowValueCollector(cachedFlow, 4))
        }
        15 -> {
            argument as ChannelFlow<Any?>
            receiver as ProducerScope<Any?>
            // Kinds 15 to 18 only move values between flows, collectors and channels, and they
            // suspend for as long as that forwarding runs.
            argument.collectTo(receiver)
        }
        16 -> {
            argument as ChannelFlowOperator<Any?, Any?>
            receiver as FlowCollector<Any?>
            argument.flowCollect(receiver)
        }
        17 -> {
            receiver as Flow<Any?>
            receiver.collect(argument as SendingCollector<Any?>)
        }
        18 -> {
            receiver as SendChannel<Any?>
            // send suspends while the channel cannot accept the value, and it throws if the
            // channel is closed.
            receiver.send(argument)
        }
        19 -> {
            receiver as AnalogTimePickerState
            receiver.animateToCurrent(argument as AnimationSpec<Float>)
        }
        20 -> {
            val state = argument as CohostHistoryFragmentModel
            val model = CohostChatThreadsPageableModel()
            // The model is initialized before it is published, and isLoading is cleared last. By
            // the time loading reads false, the new model is already in threadsModel.
            model.initialize()
            state.threadsModel.value = model
            state.isLoading.value = false
        }
        21 -> {
            val targetCommentId = receiver as Long?
            val fragment = argument as CommentThreadFragment
            // The consumed flag is set before the lookup. A later call does nothing even when this
            // one finds no replies or no matching comment.
            if (targetCommentId == null || fragment.viewModel.deepLinkConsumed) return Unit
            fragment.viewModel.deepLinkConsumed = true
            val repliesModel = fragment.viewModel.repliesPageableModel ?: return Unit
            val comments = repliesModel.items ?: return Unit
            // indexOfFirst gives -1 when no comment has the target id, which ends the branch.
            val index = comments.indexOfFirst { (it as Comment).id == targetCommentId }
            if (index < 0) return Unit
            // The scroll goes to the match's position plus 2, so a match at index 0 scrolls to
            // item 2. The scroll target is cleared only after the animated scroll finishes.
            fragment.viewModel.listState.animateScrollToItem(index + 2)
            fragment.viewModel.clearScrollTarget()
        }
        22 -> {
            val post = argument as PostCard
            val model = receiver as CommentThreadFragmentModel
            return model.fetchParentComment(post, model.parentCommentId)
        }
        23 -> {
            val result = receiver as MutableState<List<Any?>>
            val target = argument as MutableState<Boolean>
            // After 1.5 s the list is replaced with a shuffled preview list, and then the flag is
            // cleared, so the flag drops only once the new items are in place.
            delay(1500L)
            val newTips = previewItems(true).shuffled()
            result.value = newTips
            target.value = false
        }
        24 -> {
            val term = receiver as String
            val actions = argument as MembersActions
            // Run under collectLatest from kind 25, a newer term cancels this delay before the
            // callback fires. Typing "a" and then "ab" within 300 ms reports only "ab".
            delay(500L)
            actions.onSearchTermChange.invoke(term)
        }
        25 -> {
            val state = receiver as TextFieldState
            val callbacks = argument as MembersActions
            // Converting the text to a String makes distinctUntilChanged compare content, so an
            // unchanged term starts no new search.
            val flow = snapshotFlow { state.text.toString() }.distinctUntilChanged()
            flow.collectLatest { term ->
                runMultiTask(24, term, callbacks)
            }
        }
        26 -> {
            val viewModel = receiver as CohostSearchViewModel
            val clusterState = argument as State<*>
            // It suspends while openCluster is collected, with each value handed to a collector
            // built around the cluster state.
            viewModel.openCluster.collect(FlowValueCollector(clusterState, 6))
        }
        27 -> {
            val fragment = receiver as ConversationListFragment
            val conversation = argument as ChatSearchConversation
            // The navigator opens the conversation and is given a callback bound to this fragment.
            fragment.chatSearchNavigator.openConversation(conversation, ConversationListCallback(fragment, 3))
        }
        28 -> {
            val fragment = receiver as ConversationListFragment
            val message = argument as ChatSearchMessage
            // This is the same as kind 27, but for a single message with its own callback variant.
            fragment.chatSearchNavigator.openMessage(message, ConversationListCallback(fragment, 4))
        }
        else -> {
            // Every kind outside 0 to 28 is handled here, so the receiver must be a pointer input
            // scope.
            val pointerScope = receiver as PointerInputScope
            val selectionManager = argument as TextFieldSelectionManager
            // detectTapGestures keeps suspending while it listens for gestures, and each tap goes
            // to a handler built around the selection manager.
            pointerScope.detectTapGestures(onTap = TapGestureHandler(selectionManager, 1))
        }
    }
    // Every branch that finishes without returning its own value ends here with Unit.
    return Unit
}
