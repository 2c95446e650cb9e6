/*
 * Packs three untyped argument slots and a kind byte into one no-argument function, so many
 * different small actions can share a single class. invoke() picks a branch by kind and casts each
 * slot to the type that branch expects. Whoever builds an instance must pair the kind with objects
 * of those types in the right slot order, because the branch reads them without further checks.
 * The three secondary constructors fix that pairing for kinds 26, 25 and 6. Most branches return
 * Unit, but some return a value.
 */
package unnamed

import android.app.Application
import android.content.Context
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.AwaiterQueue
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.constants.FragmentAnimation
import com.syrino.android.data.constants.MoreMenuAction
import com.syrino.android.data.json.webui.JSMenuItemData
import com.syrino.android.data.models.User
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.automations.data.AutomationDialogTriggeredData
import com.syrino.android.features.chat.compose.ChatSuggestionActions
import com.syrino.android.features.chat.compose.models.ChatSuggestionChipModel
import com.syrino.android.features.chat.data.ChatMessagePayload
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.fragments.BaseConversationDetailFragment
import com.syrino.android.features.cohost.screens.CohostConversationDetailFragment
import com.syrino.android.features.cohost.screens.isCohostAuthoredMessage
import com.syrino.android.features.emailverification.services.EmailVerificationService
import com.syrino.android.features.events.screens.EventDeletePopup
import com.syrino.android.features.events.screens.EventMessageAllPopup
import com.syrino.android.features.feed.compose.screens.shared.FeedCardActions
import com.syrino.android.features.feed.compose.screens.shared.FeedCardUiItem
import com.syrino.android.features.feed.compose.screens.shared.ImageUiModel
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.onboarding.external.screens.user.profile.ExternalAccountManagementFragmentModel
import com.syrino.android.features.reactions.screens.EmojiPickerDialog
import com.syrino.android.features.webui.EmbedProvider
import com.syrino.android.features.webui.EmbedSsoLauncher
import com.syrino.android.features.webui.services.EmbedSsoTokenService
import com.syrino.android.models.utils.MoreMenuResult
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.ContainerComponent
import com.syrino.android.ui.components.PlaceholderComponent
import com.syrino.android.ui.components.drilldownselection.DrilldownRendererData
import com.syrino.android.ui.components.drilldownselection.DrilldownSelectionModel
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.compose.components.attachments.AudioPlayerModel
import com.syrino.android.ui.compose.components.audio.AudioControlsVisibilityState
import com.syrino.android.ui.compose.components.dropdownfield.DropdownFieldOption
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.dialogs.compose.SmallDialogScope
import com.syrino.android.ui.utils.DialogUtil
import io.intercom.android.sdk.AppIdentityInjector
import io.intercom.android.sdk.m5.conversation.states.HeaderMenuItem
import io.intercom.android.sdk.m5.conversation.ui.components.ConversationKebabKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

/**
 * The slots are vals and are never reassigned, so repeated invoke calls act on the same captured
 * objects each time.
 */
class ObjectFunctionAdapter(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val kind: Byte
) : Function0<Any?> {

    /**
     * Stores the size state, dismiss function and direction under kind 26. The tag argument is not
     * kept, so invoke never sees it.
     */
    constructor(sizeState: ContentSizeState, onDismiss: Function0<*>, tag: String, direction: LayoutDirection) :
        this(sizeState, onDismiss, direction, 26.toByte())

    /**
     * Reorders the arguments so that the anchor type sits in the first slot and the action in the
     * second, which is how kind 25 reads them.
     */
    constructor(action: Function0<*>, anchorType: ExposedDropdownMenuAnchorType, controller: SoftwareKeyboardController?) :
        this(anchorType, action, controller, 25.toByte())

    /**
     * Moves the reaction string ahead of the fragment and conversation, the slot layout that kind
     * 6 expects.
     */
    constructor(fragment: BaseConversationDetailFragment, conversation: Conversation, reaction: String) :
        this(reaction, fragment, conversation, 6.toByte())

    /**
     * Tests kind against each value from 0 to 28 in turn and returns from the first match. Any
     * other kind falls through to the image-click call at the end. A slot of the wrong type throws
     * ClassCastException instead of being skipped. Kinds 0, 1, 7, 13 and 25 return a value that a
     * caller may use.
     */
    override fun invoke(): Any? {
        val first = firstArg
        val second = secondArg
        val third = thirdArg
        if (kind == 0.toByte()) {
            // Returns whatever AppIdentityInjector.c gives back for these arguments, unchanged.
            return AppIdentityInjector.c((first as String), (second as String), (third as Application))
        }
        if (kind == 1.toByte()) {
            return AppIdentityInjector.b(first as String, second as AppIdentityInjector, third as Application)
        }
        if (kind == 2.toByte()) {
            val state = first as AudioControlsVisibilityState
            val seekPosition = second as MutableState<Float?>
            val model = third as AudioPlayerModel
            // A null position skips the seek. Otherwise the fraction scales the duration: for
            // example, 0.25 of 120000 ms seeks to 30000 ms.
            seekPosition.value?.let { pos -> model.onSeekTo((model.durationMs.toFloat() * pos).toLong()) }
            // Cleared after use, so a later invoke does not repeat the same seek.
            seekPosition.value = null
            state.noteInteraction()
            return Unit
        }
        if (kind == 3.toByte()) {
            val data = first as AutomationDialogTriggeredData
            val state = second as MutableState<Boolean>
            val scope = third as SmallDialogScope
            val callback = DialogUrlCallback(scope, state, 0.toByte())
            // The flag is raised before handleUrl runs, so it is already true if the callback
            // fires during that call.
            state.value = true
            UrlUtil.handleUrl(data.buttonUrl, false, true, callback)
            return Unit
        }
        if (kind == 4.toByte()) {
            val awaiter = first as AwaiterQueue.Awaiter
            val queue = second as AwaiterQueue
            val ref = third as Ref.IntRef
            awaiter.cancel()
            val counter = queue.c
            val element = ref.element
            // Decrement only while bits 27-30 still hold the expected tag
            do {
                // The loop retries until compareAndSet succeeds, so an update by another thread
                // between get and set causes a fresh read instead of a lost decrement. When the
                // tag does not match, the unchanged value is written back and the loop still ends.
                val current = counter.get()
            } while (!counter.compareAndSet(current, if ((current ushr 27 and 0xF) == element) current - 1 else current))
            return Unit
        }
        if (kind == 5.toByte()) {
            val fragment = first as BaseConversationDetailFragment
            val conversation = second as Conversation
            val scope = third as SmallDialogScope
            // Chats where isFlexSpaceAllMemberChat is true go through runAfterAccessCheck first.
            // All other chats open the emoji picker directly.
            if (fragment.conversation.isFlexSpaceAllMemberChat()) {
                fragment.runAfterAccessCheck(AuthSuccessCallback(fragment, conversation, 19.toByte()))
            } else {
                EmojiPickerDialog(EmojiPickerCallback(fragment, conversation, 0.toByte())).show()
            }
            // Dismissed on both paths as soon as the check or the picker has been started.
            scope.dismiss()
            return Unit
        }
        if (kind == 6.toByte()) {
            val fragment = second as BaseConversationDetailFragment
            val conversation = third as Conversation
            val reaction = first as String
            // Applies the reaction to the message whose id comes from the conversation's
            // messageData, through the fragment's view model.
            fragment.viewModel.conversation.updateMessageReaction(conversation.messageData.id, reaction)
            return Unit
        }
        if (kind == 7.toByte()) {
            val node = first as BringIntoViewResponderNode
            // A null result from BringIntoViewResponderNode.b makes this branch return null
            // instead of calling calculateRectForParent.
            val rect = BringIntoViewResponderNode.b(node, second as LayoutCoordinates, third as Function0<Rect?>)
            if (rect != null) {
                return node.o.calculateRectForParent(rect)
            }
            return null
        }
        if (kind == 8.toByte()) {
            val actions = first as ChatSuggestionActions
            val model = second as ChatSuggestionChipModel
            val state = third as MutableState<Boolean>
            val callback = SuggestionSelectedCallback(state, 5.toByte())
            // Set before onSuggestionSelected is called, and the callback built on the same state
            // is handed to it.
            state.value = true
            actions.onSuggestionSelected(model, callback)
            return Unit
        }
        if (kind == 9.toByte()) {
            val fragment = first as CohostConversationDetailFragment
            val conversation = second as Conversation
            val payload = third as ChatMessagePayload
            val messageList = fragment.conversation.messageList
            // Adds the conversation only when no entry in the list shares its message id, so a
            // repeated payload does not add the message twice.
            if (messageList.isNullOrEmpty() || !messageList.any { it.messageData.id == conversation.messageData.id }) {
                fragment.conversation.messageList.add(conversation)
            }
            // The three calls below run, in this order, only for messages that
            // isCohostAuthoredMessage accepts for the current network's cohost user id.
            if (isCohostAuthoredMessage(payload.message, Network.current().getCohostUserId())) {
                fragment.stopCohostThinking()
                fragment.onStreamSealed(payload.message.interactionId)
                fragment.showThinkingState()
            }
            return Unit
        }
        // CoroutineStart.UNDISPATCHED makes the block start on the calling thread at once. It
        // moves to the scope's dispatcher only at its first suspension.
        if (kind == 10.toByte()) {
            (first as CoroutineScope).launch(
                start = CoroutineStart.UNDISPATCHED,
                block = LatestCollectorAction(second as MutableState<Any?>, third as TextFieldSelectionManager, null, 13.toByte())
            )
            return Unit
        }
        // Same as kind 10, but with a TextFieldSelectionState in place of the selection manager
        // and tag 14.
        if (kind == 11.toByte()) {
            (first as CoroutineScope).launch(
                start = CoroutineStart.UNDISPATCHED,
                block = LatestCollectorAction(second as MutableState<Any?>, third as TextFieldSelectionState, null, 14.toByte())
            )
            return Unit
        }
        if (kind == 12.toByte()) {
            val node = first as ContentInViewNode
            val state = second as UpdatableAnimationState
            val spec = third as BringIntoViewSpec
            val queue = node.t
            // Takes entries from the end of the list. An entry with null bounds, or whose bounds
            // pass ContentInViewNode.b, is removed and its continuation is resumed with Unit. The
            // first entry that fails the test stops the loop, and it stays in the list along with
            // every entry before it.
            while (queue.a.size != 0) {
                val item = queue.a.last()
                val rect = item.currentBounds.invoke() as Rect?
                val visible = if (rect == null) true else ContentInViewNode.b(node, rect, 0L, 0L, 3)
                if (!visible) {
                    break
                }
                queue.a.removeAt(queue.a.size - 1).continuation.resumeWith(Result.success(Unit))
            }
            // When node.u is set and node.s yields a rect that passes the same test, node.u is
            // cleared. A null rect leaves it set.
            if (node.u) {
                val rect2 = node.s.invoke() as Rect?
                if (rect2 != null && ContentInViewNode.b(node, rect2, 0L, 0L, 3)) {
                    node.u = false
                }
            }
            // Written last, after the list and node.u have been updated.
            state.value = node.calculateScrollDelta(spec, IntOffset.Zero)
            return Unit
        }
        if (kind == 13.toByte()) {
            // Returns the result of ConversationKebabKt.g directly, with the slots passed in
            // order.
            return ConversationKebabKt.g(first as Function1<HeaderMenuItem, Unit>, second as HeaderMenuItem, third as Function1<HeaderMenuItem, Unit>)
        }
        if (kind == 14.toByte()) {
            val context = first as Context
            val card = second as PostCard
            val consumer = third as MNConsumer
            Timber.d("Share Selected")
            // The share dialog is requested before the consumer receives the POST_SHARED result.
            DialogUtil.showShareConfirmationDialog(context, card, false)
            MNCallback.safeInvoke<MoreMenuResult>(consumer, MoreMenuResult.create(MoreMenuAction.POST_SHARED))
            return Unit
        }
        if (kind == 15.toByte()) {
            // Passes the dialog taken from the scope, not the scope itself, along with the string
            // array and the chooser callback.
            DialogUtil.showFileChooser(
                (first as SmallDialogScope).getDialog(), second as Array<String?>, third as FileChooserCallback
            )
            return Unit
        }
        if (kind == 16.toByte()) {
            val card = first as PostCard
            val consumer = second as MNConsumer
            val scope = third as SmallDialogScope
            // Requests the opposite of the card's current setting: for example, commentsEnabled
            // true sends false.
            val enabled = !card.commentsEnabled
            // Shown before the request is issued.
            LoadingDialog.showDark()
            NetworkPresenter.updatePostCommentsEnabled(
                FragmentNavigator.subscriptionHandler, card.postId, enabled,
                PostCommentsToggleCallback(card, enabled, consumer, scope), ErrorHandler(9.toByte())
            )
            return Unit
        }
        if (kind == 17.toByte()) {
            val card = first as PostCard
            val ref = second as AtomicReference<Any?>
            val scope = third as SmallDialogScope
            // Built up front and used for cards that are not EventCard and for single events with
            // creatorOnlyRsvp. The recurring path builds its own callback with card and ref
            // swapped.
            val callback = EventDeleteCallback(ref, card, scope)
            if (card is EventCard) {
                val eventCard = card as EventCard
                // The checks run in order: recurring, then Zoom type, then creatorOnlyRsvp. A
                // recurring Zoom event therefore gets the single-versus-all dialog, not the delete
                // popup.
                if (eventCard.isRecurring) {
                    DialogUtil.showSingleVsAllInstanceDialog(3, false,
                        EventDeleteCallback(card, ref, scope), PostCardAction(card, 4.toByte()))
                } else if (eventCard.event.isZoomType) {
                    val popup = EventDeletePopup.create(eventCard)
                    FragmentNavigator.showFragment(popup, false, FragmentAnimation.SLIDE_RIGHT, 0, true, false, null)
                } else if (eventCard.event.creatorOnlyRsvp) {
                    MNCallback.safeInvoke(callback)
                } else {
                    EventMessageAllPopup.createForDelete(eventCard).show()
                }
            } else {
                // Cards that are not EventCard run the callback directly, with no dialog first.
                MNCallback.safeInvoke(callback)
            }
            return Unit
        }
        if (kind == 18.toByte()) {
            val data = first as JSMenuItemData
            val ref = second as Ref.BooleanRef
            val consumer = third as MNConsumer
            Timber.d("Item \"${data.text}\" [${data.id}] Clicked")
            // The flag is set before the consumer receives the item id, so any code that reads it
            // afterwards sees the click.
            ref.element = true
            MNCallback.safeInvoke(consumer, data.id)
            return Unit
        }
        if (kind == 19.toByte()) {
            val ref = first as Ref.BooleanRef
            val ref2 = second as Ref.BooleanRef
            val action = third as MNAction
            // The action is skipped only when the first flag is false and the second is true. For
            // example, false/true skips, while true/true and false/false both run.
            if (ref.element || !ref2.element) {
                MNCallback.safeInvoke(action)
            }
            return Unit
        }
        if (kind == 20.toByte()) {
            val data = first as DrilldownRendererData
            val model = second as DrilldownSelectionModel
            val function = third as Function1<Boolean, Unit>
            // Removes the matching entry from selectedItems, with TaggedFunction1 as the
            // predicate, and tells the function false.
            if (data.isSelected) {
                CollectionUtils.removeAll(model.selectedItems, TaggedFunction1(data, 6.toByte()))
                function(false)
            } else {
                // Models that cannot multi-select drop any existing selection first, so the new
                // item replaces it.
                if (!model.canMultiSelect && !model.selectedItems.isEmpty()) {
                    model.selectedItems.clear()
                }
                // A maximum of 1 or less sets no cap. Otherwise the item is added only while below
                // the cap: for example, with a cap of 3 and 3 already selected, nothing is added
                // and the function is not called.
                if (model.maxSelectionCount.value <= 1 || model.selectedItems.size < model.maxSelectionCount.value) {
                    // The stored copy is marked selected. A CustomItem also takes the current
                    // search text as its text.
                    model.selectedItems.add(
                        when (data) {
                            is DrilldownRendererData.RegularItem -> data.copy(isSelected = true)
                            is DrilldownRendererData.CustomItem -> data.copy(
                                text = model.searchModel.textFieldState.text.toString(), isSelected = true
                            )
                        }
                    )
                    function(true)
                }
            }
            return Unit
        }
        if (kind == 21.toByte()) {
            val owner = first as LifecycleOwner
            val state = second as Lifecycle.State
            val function = third as Function0<Unit>
            // Runs the function only once the lifecycle has reached the given state. For example,
            // if STARTED is required, a current state of RESUMED runs it and CREATED skips it.
            if (owner.lifecycle.currentState.isAtLeast(state)) {
                function()
            }
            return Unit
        }
        if (kind == 22.toByte()) {
            val function = first as Function1<Any?, Unit>
            val option = second as DropdownFieldOption
            val state = third as MutableState<Boolean>
            // The flag is cleared before the option's value is passed on.
            state.value = false
            function(option.value)
            return Unit
        }
        if (kind == 23.toByte()) {
            val provider = first as EmbedProvider
            val service = second as EmbedSsoTokenService
            val consentCallback = third as EmbedConsentCallback
            // Consent is reported as true before the SSO coroutine is launched on
            // MBApplication.scope.
            provider.onConsent.invoke(true)
            MBApplication.scope.launch(block = EmbedSsoCoroutine(service, provider, TaggedFunction1(consentCallback, 10.toByte()), null))
            return Unit
        }
        if (kind == 24.toByte()) {
            val result = first as SimpleResult<*>
            val service = second as EmailVerificationService
            val onVerified = third as ObjectFunctionAdapter
            // Success opens the verification code screen with the passed adapter. Failure passes
            // the error, cast to CommandError, to ToastUtil.showError.
            when (result) {
                is SimpleResult.Success -> EmbedSsoLauncher.showVerificationCodeScreen(service, onVerified)
                is SimpleResult.Failure -> ToastUtil.showError(result.error as CommandError)
            }
            return Unit
        }
        if (kind == 25.toByte()) {
            val function = second as Function0<*>
            val anchorType = first as ExposedDropdownMenuAnchorType
            val controller = third as SoftwareKeyboardController?
            function()
            // The action runs first in every case. The keyboard is then shown only for a
            // PrimaryEditable anchor, and only when a controller exists.
            if (anchorType == ExposedDropdownMenuAnchorType.PrimaryEditable) {
                if (controller != null) {
                    controller.show()
                }
            }
            // Returns true rather than Unit.
            return true
        }
        if (kind == 26.toByte()) {
            val sizeState = first as ContentSizeState
            val function = second as Function0<Any?>
            val direction = third as LayoutDirection
            // Forwards the dismiss function and layout direction to ContentSizeState.update.
            sizeState.update(function, direction)
            return Unit
        }
        if (kind == 27.toByte()) {
            val model = first as ExternalAccountManagementFragmentModel
            val buttonModel = second as ButtonModel
            val handler = third as SubscriptionHandler
            val companion = User
            // A default avatar leads to the camera launch. Otherwise the current avatar is cleared
            // and committed.
            if (companion.current().isDefaultAvatar()) {
                model.launchProfilePhotoCamera(true, ProfilePhotoCallback(model, buttonModel, 1.toByte()))
            } else {
                model.profilePhotoHint.gone()
                val user = companion.current()
                user.clearAvatar()
                // The button is marked busy before commitChanges, which receives
                // MarkModelIdleAction and AvatarCommitFailureCallback as its two handlers.
                buttonModel.markBusy()
                user.commitChanges(handler, MarkModelIdleAction(buttonModel, 1.toByte()),
                    AvatarCommitFailureCallback(buttonModel, 1.toByte()))
                // The button text and dirty mark are updated right after the commit call is
                // issued, not inside its handlers.
                model.updateAddDeleteProfilePhotoButtonText(buttonModel, true)
                buttonModel.markDirty()
            }
            return Unit
        }
        // Replaces the placeholder child with the recycler inside the container.
        if (kind == 28.toByte()) {
            (first as ContainerComponent).replaceChild(second as PlaceholderComponent, third as RecyclerComponent)
            return Unit
        }
        (first as FeedCardActions).onImageClick.invoke((second as FeedCardUiItem).id, (third as ImageUiModel).id.toString())
        // Reached for any kind not matched above. The card id and the image id, converted to a
        // string, go to onImageClick.
        return Unit
    }
}
