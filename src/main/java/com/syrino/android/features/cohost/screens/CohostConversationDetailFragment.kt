/*
 * Runs the cohost chat screen: a conversation-detail fragment that either opens standalone with no
 * conversation or wraps a given one, sends drafts to the cohost and renders its streamed replies.
 * The first successful send moves attachState from EMPTY to ATTACHED. That first message goes
 * either straight to the network's cohost user or through the stored parent conversation, and the
 * thread id it returns becomes the target for later sends, receivers and stream listeners.
 * Realtime stream frames feed streamingReply and revealState. A thinking indicator shows the
 * cohost as typing, starting on a send or an activity-status event and ending when a stream
 * becomes active or the canonical message arrives; that message can stay suppressed until the
 * reveal drains. Coroutines started in onViewCreated track tab selection, read state and the
 * history badge; onDestroyView cancels them and onDestroy unregisters the realtime listeners.
 */
package com.syrino.android.features.cohost.screens

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.syrino.android.R
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.realtime.Realtime
import com.syrino.android.app.realtime.RealtimeSession
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.constants.ChatMessageType
import com.syrino.android.data.constants.TitleColorStyle
import com.syrino.android.data.constants.TitleCornerStyle
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.PersonTinyData
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.data.json.chat.CohostCardActionType
import com.syrino.android.data.json.chat.CohostMessageStreamData
import com.syrino.android.data.json.chat.TypingEventData
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.data.models.User
import com.syrino.android.features.chat.component.detail.ChatTypingModel
import com.syrino.android.features.chat.component.detail.TypingIndicatorIcon
import com.syrino.android.features.chat.compose.CohostCardActions
import com.syrino.android.features.chat.compose.enums.ChatRenderStyle
import com.syrino.android.features.chat.data.ChatMessagePayload
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.features.chat.fragments.BaseConversationDetailFragment
import com.syrino.android.features.chat.realtime.CohostActivityStatusEvent
import com.syrino.android.features.chat.services.ChatMessagesServiceImpl
import com.syrino.android.features.chat.services.ConversationStarterServiceImpl
import com.syrino.android.features.chat.usecases.GetConversationStarterUseCaseImpl
import com.syrino.android.features.chat.usecases.GetMessagesUseCaseImpl
import com.syrino.android.features.cohost.data.CohostChatHelper
import com.syrino.android.features.cohost.data.CohostIndicatorState
import com.syrino.android.features.cohost.data.CohostPersistence
import com.syrino.android.features.cohost.data.CohostStreamRevealState
import com.syrino.android.features.cohost.data.CohostStreamingReplyModel
import com.syrino.android.features.cohost.data.ToolApprovalCard
import com.syrino.android.features.cohost.realtime.CohostMessageStreamEvent
import com.syrino.android.features.content.shared.data.DraftChat
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel
import com.syrino.android.ui.components.subcomponent.title.TextGutterModel
import com.syrino.android.ui.compose.components.icon.IconComponent
import com.syrino.android.ui.compose.components.icon.IconModel
import com.syrino.android.ui.compose.components.spacer.VerticalSpacer150
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel
import com.syrino.android.ui.dialogs.compose.ActionList
import com.syrino.android.ui.dialogs.compose.SmallDialog

import java.time.Instant

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import timber.log.Timber

import unnamed.AttachState

/**
 * Builds on the base fragment's shared conversation, composer, typing indicator and title header,
 * adjusting them for cohost chat through overrides and extra realtime listeners.
 */
class CohostConversationDetailFragment : BaseConversationDetailFragment() {
    /**
     * Id of the thread conversation the cohost replies in; it stays 0 until attachToThread sets
     * it, and the checks here treat any value of 0 or below as not attached.
     */
    private var threadConversationId = 0L
    /**
     * EMPTY until a first send succeeds or onSetupComponents finds a conversation argument;
     * nothing in this class sets it back to EMPTY.
     */
    private var attachState: AttachState = AttachState.EMPTY
    /**
     * Thread conversation loaded by a coroutine in attachToThread. While attachState is ATTACHED
     * but this is null, sendChat refuses to send and setupCohostCommitHandler binds nothing.
     */
    private var attachedConversation: Conversation? = null
    /**
     * Kept so onDestroyView can remove exactly the listener instance that onSetupComponents added
     * to the shared conversation.
     */
    private var dataUpdatedListener: (() -> Unit)? = null
    /**
     * Listeners registered on the attached thread's channel, held apart from the main
     * conversation's so onDestroy can unregister each one from the right channel.
     */
    private var attachedStreamEvent: CohostMessageStreamEvent? = null
    private var attachedActivityStatusEvent: CohostActivityStatusEvent? = null
    /**
     * Activity-status listener on the main conversation's channel; any event it receives starts
     * the thinking indicator.
     */
    private var activityStatusEvent: CohostActivityStatusEvent? = null

    /**
     * Compose state that dotsAnimation sets to the current time every 3 seconds while the view
     * exists.
     */
    private val lastUpdateTime = mutableStateOf(Instant.now())
    /**
     * Ticker coroutine started in onViewCreated and cancelled in onDestroyView.
     */
    private var dotsAnimation: Job? = null

    /**
     * Holds the text and stream id of the reply being streamed. onStreamFrame feeds it,
     * onStreamSealed seals it on the canonical message, and cohostStreamingReplyModel exposes it
     * to the base list.
     */
    private val streamingReply = CohostStreamingReplyModel()
    /**
     * Stream listener on the main conversation's channel, replaced each time registerStreamEvent
     * runs.
     */
    private var streamEvent: CohostMessageStreamEvent? = null

    /**
     * True between startCohostThinking and stopCohostThinking, so only the first stop removes the
     * cohost typing user and repeated stops do nothing.
     */
    private var isCohostThinking = false

    override fun isPopupNavigation(): Boolean = false

    override fun shouldRenderAsFlat(): Boolean = true

    override fun shouldHaveTitleComponent(): Boolean = true

    override fun enableNestedScrolling(): Boolean = false

    /**
     * Builds a local message for the draft and appends it to the shared message list at once, so
     * it appears before the server answers. The caller keeps the returned conversation so it can
     * remove it again if the send fails.
     */
    private fun createOptimisticConversation(draftChat: DraftChat): Conversation {
        val currentUser = User.current()
        val message = ChatMessageData().apply {
            this.id = System.currentTimeMillis()
            this.htmlText = draftChat.content
            // Only drafts with an uploaded image become image messages, with the new asset's URL
            // as the thumbnail; any other draft stays a text message with the draft content.
            if (draftChat.hasUploadedImageAsset) {
                this.type = ChatMessageType.IMAGE
                this.thumbnailUrl = draftChat.newAsset().assetUrl
            }
            this.user = com.syrino.android.data.json.PersonThinData().apply {
                this.id = currentUser.id
                this.firstName = currentUser.firstName
                this.lastName = currentUser.lastName
                this.avatarUrl = currentUser.avatarUrl
            }
            // Instant.toString gives the creation time as ISO-8601 UTC text.
            this.createdAt = Instant.now().toString()
        }
        // The new entry is appended to this fragment's conversation message list before it is
        // returned.
        return Conversation.create(
            message,
            GetMessagesUseCaseImpl(ChatMessagesServiceImpl()),
            GetConversationStarterUseCaseImpl(ConversationStarterServiceImpl())
        ).also { conversation.messageList.add(it) }
    }

    /**
     * Sends a draft along one of three paths, chosen by attachState and the stored parent
     * conversation id; onSent and onFailed report the outcome. When a first message succeeds, the
     * fragment attaches to the returned thread and shows the cohost as thinking.
     */
    private fun sendChat(
        draftChat: DraftChat,
        onSent: () -> Unit,
        onFailed: () -> Unit
    ) {
        when (attachState) {
            AttachState.EMPTY -> {
                // No conversation object yet — send first message to cohost network
                val parentConversationId = CohostPersistence.parentConversationId
                // Example: on a network with no stored parent id, the first message goes to the
                // network's cohost user; if a parent id exists, the same draft goes through that
                // parent instead. Both helpers hand back the id of the thread to attach to.
                if (parentConversationId == null) {
                    // Direct network send — create user + cohost conversations
                    val cohostUserId = Network.current().cohostUserId
                    // Without a cohost user there is no target, so the composer is freed and the
                    // caller is told of the failure before any local message is added.
                    if (cohostUserId == null) {
                        Timber.e("Cannot create cohost conversation: network has no cohost user")
                        composer.model.markIdle()
                        onFailed()
                        return
                    }
                    // The local message is created before the network call and removed in
                    // onFailure, so a failed send leaves the list as it was.
                    val optimisticConversation = createOptimisticConversation(draftChat)
                    // attachToThread switches attachState to ATTACHED, so the next send goes to
                    // the returned thread instead of starting another one.
                    CohostChatHelper.sendFirstMessageToCohost(
                        host = this,
                        networkCohostUserId = cohostUserId,
                        draftChat = draftChat,
                        onSuccess = { threadId ->
                            attachToThread(threadId)
                            startCohostThinking()
                            onSent()
                        },
                        onFailure = {
                            conversation.messageList.remove(optimisticConversation)
                            onFailed()
                        }
                    )
                } else {
                    // A parent conversation already exists — send through it
                    val optimisticConversation = createOptimisticConversation(draftChat)
                    // Uses the same callbacks as the direct path; only the send target differs.
                    CohostChatHelper.sendToParent(
                        host = this,
                        parentConversationId = parentConversationId,
                        draftChat = draftChat,
                        onSuccess = { threadId ->
                            attachToThread(threadId)
                            startCohostThinking()
                            onSent()
                        },
                        onFailure = {
                            conversation.messageList.remove(optimisticConversation)
                            onFailed()
                        }
                    )
                }
            }

            // Later messages go to the attached thread, with the attached conversation's own
            // message id as parentMessageId; no local message is added on this path.
            AttachState.ATTACHED -> {
                val conversation = attachedConversation
                // attachToThread sets threadConversationId at once but attachedConversation only
                // inside its coroutine, so a send made in that gap fails here rather than
                // targeting a half-set thread.
                if (conversation == null || threadConversationId <= 0L) {
                    Timber.w("Cannot send to thread \u2014 not attached yet")
                    composer.model.markIdle()
                    onFailed()
                    return
                }
                // Success only restarts thinking, because the thread is already attached.
                CohostChatHelper.sendToThread(
                    host = this,
                    threadConversationId = threadConversationId,
                    parentMessageId = conversation.messageData.id,
                    draftChat = draftChat,
                    onSuccess = {
                        startCohostThinking()
                        onSent()
                    },
                    onFailure = {
                        composer.model.markIdle()
                        onFailed()
                    }
                )
            }
        }
    }

    /**
     * Wires the main conversation to realtime once it exists on the server. A new conversation
     * gets no listeners here; attachToThread wires the thread instead.
     */
    override fun onSetupConversation() {
        super.onSetupConversation()

        if (!conversation.isNew) {
            // Re-attach the realtime receiver if the socket dropped while away
            if (conversation.wasDisconnected) {
                Realtime.unregister(conversation.realtimeChannel)
                conversation.registerReceiver()
            }
            // Both register helpers unregister their previous listener first, so running setup
            // again does not stack listeners on the channel.
            registerActivityStatusEvent()
            registerStreamEvent()
            registerStreamClaimListener(conversation)

            // Catch up on messages missed while the socket was disconnected
            conversation.setOnReconnectedListener { fetchNewMessages() }
        }
    }

    /**
     * Chooses between the standalone empty screen and the normal conversation screen, depending on
     * whether create supplied a "conversation" argument.
     */
    override fun onSetupComponents() {
        // Without a conversation argument, build the standalone (empty) screen
        if (attachState == AttachState.EMPTY && arguments?.containsKey("conversation") != true) {
            // The standalone path runs the setup steps itself, so it skips the base setup and the
            // data-updated listener.
            setBackgroundColor(backgroundColor)
            onSetupConversation()
            onSetupTitle()
            onSetupHeader()
            onSetupBody()
            onSetupFooter()
            return
        }

        // A fragment opened on an existing conversation counts as attached from the start. With no
        // attachedConversation, setupCohostCommitHandler then binds nothing and sendSuggestion
        // falls back to the base implementation.
        if (attachState == AttachState.EMPTY) {
            attachState = AttachState.ATTACHED
        }

        super.onSetupComponents()

        // Re-register data updated listener (removed again in onDestroyView)
        dataUpdatedListener = { updateList() }
        // Every data update of the shared conversation redraws the list through updateList.
        conversation.addDataUpdatedEventListener(dataUpdatedListener!!)
    }

    override fun onSetupHeader() {
        // No chat detail header for cohost
    }

    /**
     * Rebuilds the title from scratch: the cohost title on the left, and on the right a history
     * button whose badge shows CohostIndicatorState.unreadCount and that opens previous chats.
     */
    override fun onSetupTitle() {
        if (!shouldHaveTitleComponent()) return

        getTitleHeader().apply {
            model.clear()
            model.toggleBottomDivider(false)
            model.setColorStyle(TitleColorStyle.DEFAULT)
            model.setCornerStyle(TitleCornerStyle.SQUARE_TOP)

            model.addLeftItem(
                TextGutterModel()
                    .setId("cohost_title")
                    .setText(R.string.cohost_title)
            )

            // The created gutter model is kept in historyBadge so updateHistoryBadge can change
            // its count later without rebuilding the title.
            model.addRightItem(
                IconGutterModel().apply {
                    setId("ID:Primary_Right_Action")
                    setIconRes(R.drawable.clock_arrow_back)
                    setOverlayIndicator(true)
                    setIndicatorCount(CohostIndicatorState.unreadCount)
                    setOnClickHandler { CohostUtils.openCohostPreviousChats() }
                }.also { historyBadge = it }
            )

            attachToFragment(this@CohostConversationDetailFragment)
        }
    }

    /**
     * Allows only image attachments and sets the cohost hint, then replaces the commit action so
     * sends go through sendChat.
     */
    override fun onSetupComposerBar() {
        super.onSetupComposerBar()
        composer.model.also {
            it.setSupportImageAttachments(true)
            it.setSupportGifAttachments(false)
            it.setSupportFileAttachments(false)
            it.setSupportVideoAttachments(false)
            it.setSupportVoiceNotes(false)
            it.setHintText(MNString.fromStringRes(R.string.cohost_composer_hint))
        }
        setupCohostCommitHandler()
    }

    /**
     * Starts four lifecycleScope coroutines, each kept in a field so onDestroyView can cancel it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Marks the main conversation, and any attached thread, active or inactive as the cohost
        // tab is selected or left.
        tabSelectionJob = lifecycleScope.launch {
            CohostIndicatorState.isTabSelected.collect { selected -> updateConversationActive(selected) }
        }

        // A second collector of the same flow; only a selection triggers mark-read, and
        // deselection does nothing.
        markReadJob = lifecycleScope.launch {
            CohostIndicatorState.isTabSelected.collect { selected ->
                if (selected) markReadForActiveConversation()
            }
        }

        // Loops until cancelled; delay is the point where cancellation takes effect, so cancelling
        // dotsAnimation stops it within one tick.
        dotsAnimation = lifecycleScope.launch {
            while (true) {
                delay(3.seconds)
                lastUpdateTime.value = Instant.now()
            }
        }

        // snapshotFlow turns the Compose-state unread count into a flow, so the badge updates
        // whenever that count changes.
        historyBadgeJob = lifecycleScope.launch {
            snapshotFlow { CohostIndicatorState.unreadCount }.collect { updateHistoryBadge() }
        }
    }

    override fun onChatMessageClickHandler(newConversation: Conversation) {
        // Cohost messages have no click action
    }

    /**
     * Offers copy for copyable messages, and helpful or not-helpful feedback when
     * isRateableCohostReply accepts the network's cohost id, its host flag and whether this
     * interaction was already rated.
     */
    override fun onChatMessageLongClickHandler(conversation: Conversation) {
        val messageData = conversation.messageData
        val actions = buildList {
            if (messageData.isCopyableChatMessage()) {
                add(ActionWithTitle(R.string.copy_text) { AppUtil.copyToClipboard(messageData.htmlText) })
            }
            val network = Network.current()
            if (messageData.isRateableCohostReply(
                    network.cohostUserId,
                    network.isHost,
                    feedbackViewModel.hasRated(messageData.interactionId)
                )
            ) {
                add(ActionWithTitle(R.string.cohost_feedback_helpful) {
                    CohostChatHelper.submitFeedback(messageData, true)
                })
                add(ActionWithTitle(R.string.cohost_feedback_not_helpful) {
                    CohostChatHelper.submitFeedback(messageData, false)
                })
            }
        }
        // With no actions, no dialog opens.
        if (actions.isEmpty()) return

        SmallDialog(content = { ActionList(actions) }).show()
    }

    /**
     * Cancels the view-bound coroutines and removes the data listener before the base teardown;
     * the realtime listeners stay registered until onDestroy.
     */
    override fun onDestroyView() {
        dotsAnimation?.cancel()
        dotsAnimation = null
        // Sets the activity text unconditionally, unlike chatTypingModel, which only fills it when
        // it is null.
        showThinkingState()
        tabSelectionJob?.cancel()
        tabSelectionJob = null
        markReadJob?.cancel()
        markReadJob = null
        historyBadgeJob?.cancel()
        historyBadgeJob = null
        thinkingJob?.cancel()
        thinkingJob = null
        streamJob?.cancel()
        streamJob = null

        (dataUpdatedListener)?.let(conversation::removeDataUpdatedEventListener)
        dataUpdatedListener = null
        super.onDestroyView()
    }

    /**
     * Unregisters listeners on both channels: the attached thread's, whose receiver attachToThread
     * registered, and the main conversation's.
     */
    override fun onDestroy() {
        attachedConversation?.let { cohostConversation ->
            Timber.d("Cohost: tearing down attached thread conversation ${cohostConversation.id} realtime receiver")
            attachedActivityStatusEvent?.let {
                RealtimeSession.unregisterPrivateEventListener(cohostConversation.realtimeChannel, it)
            }
            attachedStreamEvent?.let {
                RealtimeSession.unregisterPrivateEventListener(cohostConversation.realtimeChannel, it)
            }
            attachedStreamEvent = null
            cohostConversation.unregisterReceiver()
        }
        // Reset outside the let, so the field is cleared even when no thread was attached.
        attachedActivityStatusEvent = null
        activityStatusEvent?.let {
            RealtimeSession.unregisterPrivateEventListener(conversation.realtimeChannel, it)
        }
        activityStatusEvent = null
        streamEvent?.let {
            RealtimeSession.unregisterPrivateEventListener(conversation.realtimeChannel, it)
        }
        streamEvent = null
        super.onDestroy()
    }

    /**
     * Typing events are ignored while a reply streams, since the streamed text already shows the
     * cohost replying.
     */
    override fun shouldApplyTypingEvent(): Boolean {
        return !streamingReply.isActive
    }

    override fun shouldShowLegacyTypingIndicator(): Boolean = false

    /**
     * Runs after the base handling. A new cohost-authored message ends thinking and seals the
     * stream, and any new message either marks read or refreshes counts; a payload that is not new
     * clears card state.
     */
    override fun onMessage(messagePayload: ChatMessagePayload) {
        super.onMessage(messagePayload)

        if (messagePayload.isNewMessage) {
            val cohostUserId = Network.current().cohostUserId
            // Only messages written by the network's cohost user end thinking; the user's own
            // messages leave the indicator running.
            if (messagePayload.message.isCohostAuthoredMessage(cohostUserId)) {
                // The canonical reply arrived: end thinking and seal the streamed text
                AppUtil.runOnUiThread {
                    stopCohostThinking()
                    onStreamSealed(messagePayload.message.id)
                }
            }

            // Messages are marked read only when the list is scrolled to its end and
            // shouldMarkMessagesRead allows it; otherwise fetchNewMessages refreshes
            // CohostIndicatorState, which the history badge follows through unreadCount.
            if (isScrolledToLastItem() && shouldMarkMessagesRead()) {
                conversation.markRead(this) {
                    updateHistoryBadge()
                }
            } else {
                fetchNewMessages()
            }
        } else {
            // Payloads that are not new go to applyThreadMessageUpdate, which clears the card
            // state for their interaction id.
            applyThreadMessageUpdate(messagePayload.message)
        }
    }

    override fun sendSuggestion(text: String, onFailed: () -> Unit) {
        // Route through the cohost send pipeline unless a thread is still loading
        if (attachState != AttachState.ATTACHED || attachedConversation != null) {
            // A busy composer means a send is already in flight, so the suggestion is rejected
            // rather than sent twice.
            if (composer.model.isBusy) {
                onFailed()
                return
            }
            // Busy is set before sendChat and cleared by onSent once the send succeeds.
            composer.model.markBusy()
            val draftChat = DraftChat().apply { updateContent(text) }
            sendChat(
                draftChat = draftChat,
                onSent = { composer.model.markIdle() },
                onFailed = onFailed
            )
            return
        }

        super.sendSuggestion(text, onFailed)
    }

    /**
     * Configures the shared indicator model each time it is requested: the animated cohost icon,
     * no shadow, and the thinking text as the default activity text.
     */
    override fun chatTypingModel(): ChatTypingModel {
        val model = indicator.model
        model.indicatorLeadingIcon = TypingIndicatorIcon.Animated(R.raw.cohost_thinking_animated)
        // An override that is already set, for example by showThinkingState, is kept.
        if (model.activityTextOverride == null) {
            model.activityTextOverride = MNString.fromStringRes(R.string.cohost_thinking_state_text)
        }
        model.indicatorShowShadow = false
        return model
    }

    override fun chatRenderStyle(): ChatRenderStyle = ChatRenderStyle.COHOST

    override fun cohostStreamingReplyModel(): CohostStreamingReplyModel = streamingReply

    /**
     * Binds the five card callbacks by position: the first two submit APPROVED or DENIED through
     * handleCardAction, the next two only show a toast, and the last opens the link's url in the
     * browser.
     */
    override fun cohostCardActions(): CohostCardActions = CohostCardActions(
        { card -> handleCardAction(card, CohostCardActionType.APPROVED) },
        { card -> handleCardAction(card, CohostCardActionType.DENIED) },
        { _ -> Toast.makeText(requireContext(), R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show() },
        { _ -> Toast.makeText(requireContext(), R.string.cohost_share_placeholder, Toast.LENGTH_SHORT).show() },
        { externalUrl -> AppUtil.launchBrowser(externalUrl.url) },
    )

    /**
     * Reveal state shared with the list. syncRevealState pushes the reply text, sealed flag and
     * stream id into it, and the coroutines here wait on its isDrained flag.
     */
    override fun cohostStreamRevealState(): CohostStreamRevealState = revealState
    private val revealState = CohostStreamRevealState()

    /**
     * Id of a canonical message held back while its streamed reveal drains, or null when nothing
     * is suppressed; onStreamSealed sets it and cancelReveal clears it.
     */
    override fun cohostSuppressedInteractionId(): State<Long?> = suppressedInteractionId
    private val suppressedInteractionId = mutableStateOf<Long?>(null)

    /**
     * Centres a muted 48 dp cohost logo above the empty-state text; the test tag lets UI tests
     * find that text.
     */
    @Composable
    override fun EmptyChatState() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            IconComponent(
                IconModel(
                    R.drawable.cohost_logo_unfilled,
                    MNTheme.colors.iconMuted,
                    MNString.EMPTY,
                    null,
                ),
                modifier = Modifier.size(48.dp),
            )
            VerticalSpacer150()
            TextComponent(
                model = TextModel(
                    MNString.fromStringRes(R.string.cohost_empty_state),
                    textColor = MNTheme.colors.textMuted,
                ),
                style = MNTheme.typography.body,
                modifier = Modifier.testTag("Cohost Empty State"),
            )
        }
    }

    /**
     * Card actions already submitted, keyed by card entity id. handleCardAction skips any card
     * found here, and applyThreadMessageUpdate drops the key that equals an updated message's
     * interaction id.
     */
    private val submittedCardActions: SnapshotStateMap<Long, CohostCardActionType> =
        mutableStateMapOf()

    /**
     * Per-key card state held as Compose state; in this class entries are only ever removed, by
     * applyThreadMessageUpdate.
     */
    private val cardStates: SnapshotStateMap<Long, Any> = mutableStateMapOf()

    /**
     * Scoped to the activity, so ratings recorded here are shared with other fragments of the same
     * activity that use this view model.
     */
    private val feedbackViewModel: CohostFeedbackViewModel by activityViewModels { CohostFeedbackViewModel.Factory }

    private var tabSelectionJob: Job? = null
    private var markReadJob: Job? = null

    private var historyBadgeJob: Job? = null
    /**
     * Delayed scroll job from onStreamFrame; while it is non-null, no second one is launched.
     */
    private var streamJob: Job? = null
    /**
     * replyJob waits for the reveal to drain in startStreamReveal, and revealJob waits for the
     * same in onStreamSealed before lifting suppression.
     */
    private var replyJob: Job? = null
    private var revealJob: Job? = null
    /**
     * Waits for streaming to begin so thinking can stop; it is replaced on each
     * startCohostThinking.
     */
    private var thinkingJob: Job? = null

    private var historyBadge: IconGutterModel? = null

    /**
     * Skipped for a new conversation; after attaching, registerThreadStreamListener covers the
     * thread instead.
     */
    private fun registerStreamEvent() {
        if (conversation.isNew) return
        streamEvent?.let {
            RealtimeSession.unregisterPrivateEventListener(
                conversation.realtimeChannel,
                it
            )
        }
        streamEvent = null
        val event = CohostMessageStreamEvent { update -> onStreamFrame(update) }
        RealtimeSession.registerPrivateEventListener(conversation.realtimeChannel, event)
        streamEvent = event
    }

    /**
     * Same as registerStreamEvent but for the attached thread's channel, tracked in
     * attachedStreamEvent so onDestroy can remove it.
     */
    private fun registerThreadStreamListener(conversation: Conversation) {
        attachedStreamEvent?.let {
            RealtimeSession.unregisterPrivateEventListener(conversation.realtimeChannel, it)
        }
        attachedStreamEvent = null
        val event = CohostMessageStreamEvent { update -> onStreamFrame(update) }
        RealtimeSession.registerPrivateEventListener(conversation.realtimeChannel, event)
        attachedStreamEvent = event
    }

    /**
     * Called for the main conversation and again for the thread, so a claim on either one ends
     * thinking.
     */
    private fun registerStreamClaimListener(conversation: Conversation) {
        // A claimed stream means the reply has started, so thinking ends
        conversation.setRawMessageEventListener { stopCohostThinking() }
    }

    /**
     * Applies one stream frame and keeps the reveal, indicator and scroll in step with it.
     * Example: a frame with a new stream id after an old one cancels the old reveal and clears
     * suppression before syncing, and a frame with done set on an active reply starts the reveal.
     */
    private fun onStreamFrame(data: CohostMessageStreamData) {
        // Captured before onFrame so that changes to the active state and stream id can be
        // detected afterwards.
        val wasActive = streamingReply.isActive
        val previousStreamId = streamingReply.currentStreamId

        streamingReply.onFrame(data)

        if (streamingReply.currentStreamId != previousStreamId) {
            // New stream replacing the previous one.
            // Reset the reveal so the new text drains from the start.
            cancelReveal()
        }

        syncRevealState()

        // Only one delayed scroll job runs at a time, so frames arriving during its 10 ms wait
        // launch nothing more. The job clears itself before checking, so a later frame can start
        // the next one.
        if (streamJob == null) {
            streamJob = lifecycleScope.launch {
                delay(10L)
                streamJob = null
                if (streamingReply.isActive) {
                    // Keep the list pinned to the end while the reply streams
                    if (isPinnedToListEnd()) {
                        delay(100L)
                        scrollToLastItemIfNeed()
                    }
                }
            }
        }

        if (!wasActive && streamingReply.isActive) {
            // Stream just became active -- the streamed reply replaces the typing indicator
            indicator.model.clearTypingUsers()
        }

        // When the server sends done, begin the reveal.
        if (data.done && streamingReply.isActive) {
            // The reveal starts on done frames and again from onStreamSealed; startStreamReveal
            // cancels its previous wait each time, so only the latest wait acts.
            startStreamReveal()
        }

        // Keep scroll pinned during streaming
        if (streamingReply.isActive && isPinnedToListEnd()) {
            // Also scrolls right away on every active frame, in addition to the delayed scroll
            // above.
            lifecycleScope.launch { scrollToLastItemIfNeed() }
        }
    }

    /**
     * Restores the default thinking text on the shared indicator.
     */
    private fun showThinkingState() {
        indicator.model.activityTextOverride = MNString.fromStringRes(R.string.cohost_thinking_state_text)
    }

    /**
     * Shows the cohost as typing by feeding the indicator a typing event for the cohost user, then
     * waits for the streamed reply to take over. Does nothing when the network has no cohost user.
     */
    private fun startCohostThinking() {
        val cohostUserId = Network.current().cohostUserId ?: return
        isCohostThinking = true
        indicator.model.processTypingEvent(
            TypingEventData().apply {
                setUser(PersonTinyData().apply { id = cohostUserId })
                setTyping(true)
            }
        )
        // Any previous wait is cancelled, so at most one thinking job exists.
        thinkingJob?.cancel()
        thinkingJob = lifecycleScope.launch {
            // Thinking ends once the streamed reply takes over
            snapshotFlow { streamingReply.isActive }.first { it }
            stopCohostThinking()
        }
    }

    /**
     * Ends thinking at most once per start: it clears the flag and the waiting job, then removes
     * the cohost from the typing users.
     */
    private fun stopCohostThinking() {
        if (!isCohostThinking) return
        isCohostThinking = false
        thinkingJob?.cancel()
        thinkingJob = null
        // With no cohost user, the flag and job are still cleared but no typing user is removed.
        val cohostUserId = Network.current().cohostUserId ?: return
        indicator.model.removeTypingUser(PersonTinyData().apply { id = cohostUserId })
    }

    /**
     * Pushes the current reply text, sealed flag and stream id into revealState after changes to
     * streamingReply, so the two stay in step.
     */
    private fun syncRevealState() {
        revealState.onSnapshot(
            streamingReply.text,
            streamingReply.isSealed,
            streamingReply.currentStreamId,
        )
    }

    /**
     * Called with the canonical message ID once the streamed reply is complete.
     * While the reveal is still draining, the canonical message stays suppressed;
     * otherwise the stream is sealed on the canonical message right away.
     */
    private fun onStreamSealed(messageId: Long) {
        val snapshot = streamingReply
        // All conditions must hold to keep the reveal running. Example: id 42 equals the current
        // stream id, the reply is sealed and active, and text is still draining, so message 42
        // stays suppressed; if the reveal had drained or the ids differed, the stream is sealed on
        // 42 at once.
        val isNewMessageId = messageId > 0L &&
            messageId == snapshot.currentStreamId &&
            snapshot.isSealed &&
            snapshot.isActive &&
            !revealState.isDrained

        if (isNewMessageId) {
            suppressedInteractionId.value = messageId
            syncRevealState()
            startStreamReveal()

            // Once the reveal drains, suppression is lifted only if the same stream is still
            // current.
            revealJob?.cancel()
            revealJob = lifecycleScope.launch {
                snapshotFlow { revealState.isDrained }.first { it }
                if (streamingReply.currentStreamId == messageId) {
                    cancelReveal()
                }
            }
        } else {
            // Suppression is cleared first, so the canonical message shows as soon as the stream
            // is sealed on it.
            cancelReveal()
            snapshot.sealOnCanonical(messageId)
            syncRevealState()
        }
    }

    /**
     * Restarts the reveal of the current streamed reply.
     */
    private fun startStreamReveal() {
        // Captures the stream id so that a drain finishing after a newer stream has begun does not
        // resync the old one.
        val streamId = streamingReply.currentStreamId

        replyJob?.cancel()
        replyJob = lifecycleScope.launch {
            snapshotFlow { revealState.isDrained }.first { it }
            if (streamingReply.currentStreamId == streamId) {
                syncRevealState()
            }
        }
    }

    private fun cancelReveal() {
        revealJob?.cancel()
        revealJob = null
        suppressedInteractionId.value = null
    }

    /**
     * Submits a tool approval once per card. Cards with no entity id are ignored, and a second tap
     * on the same card returns early because the first action is recorded before the network call.
     */
    private fun handleCardAction(card: ToolApprovalCard, action: CohostCardActionType) {
        val entityId = card.entityId ?: return
        if (submittedCardActions.containsKey(entityId)) return

        submittedCardActions[entityId] = action
        // Example: with threadConversationId 0 (not attached), the approval goes to the main
        // conversation's id; with 57 it goes to thread 57.
        val targetConversationId = threadConversationId.takeIf { it > 0L } ?: conversation.id
        lifecycleScope.launch {
            // Launched in lifecycleScope, so it is cancelled if the fragment is destroyed before
            // it finishes.
            CohostChatHelper.submitToolApproval(targetConversationId, entityId, action)
        }
    }

    /**
     * Switches the screen to the thread created by the first send. The guard makes repeat calls do
     * nothing, so only the first thread id is kept.
     */
    private fun attachToThread(threadConversationId: Long) {
        if (attachState == AttachState.ATTACHED) {
            Timber.d("Already attached to thread, skipping")
            return
        }
        attachState = AttachState.ATTACHED
        this.threadConversationId = threadConversationId
        // If the thread is already known, it is marked active right away to match the current tab
        // selection.
        val threadConversation = Conversations.findConversationById(threadConversationId)
        threadConversation?.setConversationActive(CohostIndicatorState.isTabSelected.value)

        // Moves the realtime wiring to the thread. setupCohostCommitHandler runs last because it
        // binds only once attachedConversation is set.
        lifecycleScope.launch {
            // Move realtime handling and sending over to the thread conversation
            val thread = Conversations.findConversationById(threadConversationId) ?: return@launch
            attachedConversation = thread
            thread.registerReceiver()
            registerThreadStreamListener(thread)
            registerThreadActivityStatusEvent(thread)
            registerStreamClaimListener(thread)
            setupCohostCommitHandler()
        }
    }

    /**
     * Binds the composer's commit button to sendChat: a successful send clears the draft, and a
     * failed one only frees the composer.
     */
    private fun setupCohostCommitHandler() {
        // An attached thread can only send once its conversation is loaded
        if (attachState == AttachState.ATTACHED && attachedConversation == null) return
        composer.model.setOnCommitClickListener { draftChat ->
            sendChat(
                draftChat = draftChat,
                onSent = { resetComposer() },
                onFailed = { composer.model.markIdle() }
            )
        }
    }

    /**
     * Frees the composer and clears the stored draft, then marks the composer model dirty.
     */
    private fun resetComposer() {
        composer.model.markIdle()
        conversation.clearDraft()
        composer.model.markDirty()
    }

    /**
     * Runs on the UI thread because it changes Compose state maps and the list; messages without
     * an interaction id are ignored.
     */
    private fun applyThreadMessageUpdate(data: ChatMessageData) {
        AppUtil.runOnUiThread {
            data.interactionId?.let { interactionId ->
                cardStates.remove(interactionId)
                submittedCardActions.remove(interactionId)
                updateList()
            }
        }
    }

    private fun markReadForActiveConversation() {
        // Prefers the attached thread, and falls back to the main conversation only when it is not
        // new.
        val activeConversation = attachedConversation ?: conversation.takeUnless { it.isNew }
        val parentConversationId = CohostPersistence.parentConversationId
        activeConversation?.markRead(this) { updateHistoryBadge() }
        // The parent conversation is marked read separately through NetworkPresenter; a failure
        // there is only logged.
        if (parentConversationId != null) {
            NetworkPresenter.markMessagesRead(
                this,
                parentConversationId,
                { updateHistoryBadge() },
                { Timber.w("Cohost: failed to mark parent conversation $parentConversationId read") }
            )
        }
    }

    /**
     * Applies the same flag to both conversations, so the thread stays in step with the main one.
     */
    private fun updateConversationActive(active: Boolean) {
        conversation.setConversationActive(active)
        attachedConversation?.setConversationActive(active)
    }

    /**
     * Copies the current unread count into the kept gutter model and marks the title dirty; while
     * historyBadge is still null, the count update is skipped.
     */
    private fun updateHistoryBadge() {
        historyBadge?.setIndicatorCount(CohostIndicatorState.unreadCount)
        getTitleHeader().model.markDirty()
    }

    /**
     * With messages in the list, the scroll is posted to the UI queue; an empty list uses the base
     * behaviour.
     */
    override fun scrollListToEnd() {
        if (conversation.messageList.isNotEmpty()) {
            post { scrollToLastItemIfNeed() }
        } else {
            super.scrollListToEnd()
        }
    }

    /**
     * Adds the tab condition, so messages are not marked read while the cohost tab is not
     * selected.
     */
    override fun shouldMarkMessagesRead(): Boolean {
        return super.shouldMarkMessagesRead() && CohostIndicatorState.isTabSelected.value
    }

    /**
     * Fetches no messages itself; it only refreshes CohostIndicatorState in a coroutine.
     */
    private fun fetchNewMessages() {
        lifecycleScope.launch {
            CohostIndicatorState.refresh()
        }
    }

    /**
     * Replaces any earlier activity-status listener on the main channel; every event shows the
     * cohost as thinking.
     */
    private fun registerActivityStatusEvent() {
        activityStatusEvent?.let {
            RealtimeSession.unregisterPrivateEventListener(
                conversation.realtimeChannel,
                it
            )
        }
        val event = CohostActivityStatusEvent { startCohostThinking() }
        RealtimeSession.registerPrivateEventListener(
            conversation.realtimeChannel,
            event
        )
        activityStatusEvent = event
    }

    /**
     * Thread counterpart of registerActivityStatusEvent, tracked in attachedActivityStatusEvent so
     * onDestroy can remove it.
     */
    private fun registerThreadActivityStatusEvent(conversation: Conversation) {
        attachedActivityStatusEvent?.let {
            RealtimeSession.unregisterPrivateEventListener(conversation.realtimeChannel, it)
        }
        val event = CohostActivityStatusEvent { startCohostThinking() }
        RealtimeSession.registerPrivateEventListener(conversation.realtimeChannel, event)
        attachedActivityStatusEvent = event
    }

    companion object {
        /**
         * Builds the standalone screen: with no arguments, onSetupComponents takes the empty path.
         */
        fun createEmpty(): CohostConversationDetailFragment {
            return CohostConversationDetailFragment()
        }

        /**
         * Stores the conversation under the "conversation" key, which onSetupComponents checks to
         * choose the normal path.
         */
        fun create(conversation: Conversation): CohostConversationDetailFragment {
            return CohostConversationDetailFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("conversation", conversation)
                }
            }
        }
    }
}
