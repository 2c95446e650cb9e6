/*
 * Builds a conversation's chat screen from components, with onSetupComponents running the setup
 * hooks in a fixed order so that the conversation exists before the title, body and footer are
 * built. Messages and typing events come from Conversations through messageListener, which moves
 * them to the UI thread. onMessage writes into conversation.messageList and then bumps
 * listVersion, a counter ChatBody reads so that Compose draws the list again. Scrolling goes
 * through scrollRequest, a second counter that keys the scroll effect in ChatBody. Subclasses
 * shape the screen through the open hooks: flat rows, where typing shows, the assistant's stream
 * and cards, and clicks.
 */
package com.syrino.android.features.chat.fragments

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.syrino.android.R
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.json.PersonTinyData
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.data.json.chat.ChatSuggestionItemData
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.data.json.chat.TypingEventData
import com.syrino.android.features.chat.component.detail.ChatComposerComponent
import com.syrino.android.features.chat.component.detail.ChatComposerModel
import com.syrino.android.features.chat.component.detail.ChatMessagesComponent
import com.syrino.android.features.chat.component.detail.ChatMessagesModel
import com.syrino.android.features.chat.component.detail.ChatTypingComponent
import com.syrino.android.features.chat.component.detail.ChatTypingModel
import com.syrino.android.features.chat.compose.ChatConversationFragment
import com.syrino.android.features.chat.compose.ChatSuggestionActions
import com.syrino.android.features.chat.compose.ChatSuggestionsRow
import com.syrino.android.features.chat.compose.CohostCardActions
import com.syrino.android.features.chat.compose.models.ChatSuggestionChipModel
import com.syrino.android.features.chat.compose.models.ChatSuggestionsModel
import com.syrino.android.features.chat.compose.enums.ChatRenderStyle
import com.syrino.android.features.chat.compose.models.ChatMessageTypeModel
import com.syrino.android.features.chat.compose.models.ChatMessageTypeModel.Companion.toChatMessageTypeModel
import com.syrino.android.features.chat.data.ChatMessagePayload
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.features.chat.services.ChatMessagesServiceImpl
import com.syrino.android.features.chat.services.ConversationStarterServiceImpl
import com.syrino.android.features.chat.usecases.GetConversationStarterUseCaseImpl
import com.syrino.android.features.chat.usecases.GetMessagesUseCaseImpl
import com.syrino.android.features.cohost.compose.ToolApprovalCardComponent
import com.syrino.android.features.cohost.data.CohostStreamRevealState
import com.syrino.android.features.cohost.data.CohostStreamingReplyModel
import com.syrino.android.features.cohost.data.ToolApprovalCard
import com.syrino.android.features.content.shared.data.DraftChat
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.compose.components.icon.IconComponent
import com.syrino.android.ui.compose.components.icon.IconModel
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.ui.fragments.component.FullComponentFragment
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * A conversation's chat on a legacy screen: a title, the messages (in an assistant's chat also its
 * streamed reply and its cards), the typing indicator and the composer. The conversation is the
 * "conversation" argument, or a new one that is not on the server yet. Messages that arrive on the
 * conversation's channel, or on any conversation marked active, are added to the list.
 */
abstract class BaseConversationDetailFragment : FullComponentFragment() {

    /**
     * Set once in onSetupConversation, so reading it before setup throws
     * UninitializedPropertyAccessException; onDestroy checks isInitialized for this reason.
     */
    lateinit var conversation: Conversation
        private set

    /**
     * Both are set in onSetupComposerBar, and onMessage and the typing listener use indicator, so
     * it must be set before the first new message or typing event is handled.
     */
    protected lateinit var composer: ChatComposerComponent
    protected lateinit var indicator: ChatTypingComponent

    /**
     * Created with the fragment, so it exists before the indicator that is built on it.
     */
    private val typingModel = ChatTypingModel()
    private var titleHeader: TitleComponent? = null
    /**
     * Captured from the composition each time ChatBody runs, so that isScrolledToLastItem and
     * isPinnedToListEnd can read the layout from outside Compose; it is null until the body first
     * composes.
     */
    private var listState: LazyListState? = null
    /**
     * Its value means nothing; ChatBody reads it, so each increment makes the body compose again
     * and read messageList afresh.
     */
    private val listVersion = mutableIntStateOf(0)
    /**
     * Each increment is a new key for the scroll effect in ChatBody; the effect skips 0, so
     * nothing scrolls until a request is made.
     */
    private val scrollRequest = mutableIntStateOf(0)
    /**
     * Filled by loadConversationStarters; a state write, so the suggestions row appears when the
     * starters arrive.
     */
    private var starters by mutableStateOf<List<ChatSuggestionItemData>>(emptyList())

    /**
     * Called for every conversation's messages; it keeps only this conversation's events (compared
     * by identity, not by id) or those of a conversation marked active.
     */
    private val messageListener = object : Conversations.MessageListener {
        override fun onMessage(source: Conversation, payload: ChatMessagePayload) {
            // The detached check runs after the hop to the UI thread, because the fragment can
            // detach between the dispatch and the posted block.
            if (source === conversation || source.isActive) AppUtil.runOnUiThread { if (!isDetached) onMessage(payload) }
        }

        override fun onTyping(source: Conversation, data: TypingEventData) {
            if (source === conversation || source.isActive) {
                // Dropped unless shouldApplyTypingEvent allows it at the moment the posted block
                // runs.
                AppUtil.runOnUiThread { if (shouldApplyTypingEvent()) indicator.model.processTypingEvent(data) }
            }
        }
    }

    /** The screen's fill behind the chat. */
    open val backgroundColor: MNColor
        get() = MNColor.fromColorRes(R.color.background)

    /** Messages are drawn flat, one under the other, rather than in bubbles. */
    open fun shouldRenderAsFlat(): Boolean = false

    /**
     * False skips onSetupTitle's attach, so the screen has no title bar.
     */
    open fun shouldHaveTitleComponent(): Boolean = true

    /** Whether the message list passes its scrolling on to a scrolling parent. */
    open fun enableNestedScrolling(): Boolean = true

    /** The message list scrolls itself. */
    override fun canBodyScroll(): Boolean = false

    /**
     * The order matters: the title, the body and the composer's draft lambda all read
     * conversation, which onSetupConversation sets first.
     */
    override fun onSetupComponents() {
        setBackgroundColor(backgroundColor)
        onSetupConversation()
        onSetupTitle()
        onSetupHeader()
        onSetupBody()
        onSetupFooter()
    }

    /** Takes the conversation (once) and loads its messages and conversation starters. */
    open fun onSetupConversation() {
        // A repeated call returns here, so the listener is not added twice and the messages are
        // not loaded again.
        if (::conversation.isInitialized) return
        // getSerializable(String) is deprecated on newer API levels; this silences the warning.
        @Suppress("DEPRECATION")
        val argument = arguments?.getSerializable("conversation") as? Conversation
        // The argument goes through Conversations.add, so the registry holds this same instance
        // under its id; without an argument, a blank Conversation is built from an empty
        // ConversationData.
        conversation = argument?.let(Conversations::add) ?: Conversation(ConversationData())
        // Added for every screen, new conversations included; the filtering happens in
        // messageListener.
        Conversations.addMessageListener(messageListener)
        // A new conversation registers no receiver; onDestroy still calls unregisterReceiver for
        // it.
        if (!conversation.isNew) conversation.registerReceiver()
        // Once the messages are loaded the list is drawn, asked to scroll to its end, and marked
        // read only if the screen is resumed; markRead's result is ignored.
        conversation.loadMessages(this) {
            updateList()
            scrollListToEnd()
            if (shouldMarkMessagesRead()) conversation.markRead(this) { }
        }
        // A write to the starters state, so the body recomposes and shows the suggestions while
        // the chat is empty.
        conversation.loadConversationStarters(this) { starters = it }
    }

    /** The screen's title bar; it shows once attached to the screen. */
    fun getTitleHeader(): TitleComponent =
        titleHeader ?: TitleComponent(TitleModel.createFor(this)).also { titleHeader = it }

    open fun onSetupTitle() {
        if (!shouldHaveTitleComponent()) return
        getTitleHeader().attachToFragment(this)
    }

    /**
     * A no-op hook for subclasses that add components above the body.
     */
    open fun onSetupHeader() = Unit

    open fun onSetupBody() {
        // The whole message area is one component that wraps ChatBody in the theme;
        // enableNestedScrolling is read once, here.
        addBodyComponent(ChatMessagesComponent(ChatMessagesModel(), enableNestedScrolling()) { MNTheme { ChatBody() } })
    }

    open fun onSetupFooter() {
        onSetupComposerBar()
    }

    /** The typing indicator and the composer, which sends its draft into the conversation. */
    open fun onSetupComposerBar() {
        indicator = ChatTypingComponent(typingModel)
        // With the legacy style the indicator line shows under the composer; otherwise it stays
        // hidden and ChatBody shows typing as a row in the list.
        typingModel.toggleVisible(shouldShowLegacyTypingIndicator())
        // The lambda makes the model read conversation.draftChat each time it is asked, not a copy
        // taken at setup.
        composer = ChatComposerComponent(ChatComposerModel { conversation.draftChat })
        composer.model.setOnCommitClickListener(::sendDraft)
        addFooterComponent(indicator, composer)
    }

    /**
     * On success the composer leaves its busy state, the draft is cleared, and markDirty makes it
     * show the cleared draft; on failure only the busy state ends and the draft stays for a retry.
     */
    private fun sendDraft(draftChat: DraftChat) {
        send(draftChat.content, onSent = {
            composer.model.markIdle()
            conversation.clearDraft()
            composer.model.markDirty()
        }, onFailed = { composer.model.markIdle() })
    }

    private fun send(text: String, onSent: () -> Unit, onFailed: () -> Unit) {
        // A conversation not on the server cannot take messages: nothing is sent, and onFailed
        // runs at once.
        if (conversation.isNew) return onFailed()
        // The sent message is shown through onMessage as new without waiting for the channel; when
        // the channel delivers the same id later, onMessage replaces it in place rather than
        // adding it twice.
        ChatMessagesServiceImpl().sendMessage(this, conversation.id, text, -1L, { message ->
            onMessage(ChatMessagePayload(true, message))
            onSent()
        }, { error ->
            DialogUtil.showError(error)
            onFailed()
        })
    }

    /** Sends a suggested message as the user's own; [onFailed] runs when it could not be sent. */
    open fun sendSuggestion(text: String, onFailed: () -> Unit) {
        // Success needs no extra step, because send already shows the message.
        send(text, onSent = { }, onFailed = onFailed)
    }

    /** A message arrived or changed: the list shows it, and its author no longer types. */
    open fun onMessage(messagePayload: ChatMessagePayload) {
        val message = messagePayload.message
        val list = conversation.messageList
        // The position is looked up by message id, so an edit or an echo of a message already in
        // the list replaces it.
        val index = list.indexOfFirst { it.messageData.id == message.id }
        // Each list entry is a Conversation wrapping one message, built with fresh use cases for
        // that message.
        val wrapped = Conversation.create(
            message,
            GetMessagesUseCaseImpl(ChatMessagesServiceImpl()),
            GetConversationStarterUseCaseImpl(ConversationStarterServiceImpl()),
        )
        // An update for a message not in the list, and not marked new, is dropped; only the
        // conversation's data below still takes it.
        when {
            index >= 0 -> list[index] = wrapped
            messagePayload.isNewMessage -> list.add(wrapped)
        }
        conversation.data.updateFromRealtime(messagePayload)
        // Only the id is set on the PersonTinyData, which is enough for the indicator to drop that
        // author.
        if (messagePayload.isNewMessage) indicator.model.removeTypingUser(PersonTinyData().apply { id = message.user.id })
        // Read before updateList so that it reflects the layout without the new item. For example,
        // a user at the end of the list is scrolled to the new message, while one who has scrolled
        // up (canScrollForward true) stays where they are.
        val pinned = isPinnedToListEnd()
        updateList()
        if (messagePayload.isNewMessage && pinned) scrollToLastItemIfNeed()
    }

    /** Draws the list again from the conversation's messages. */
    fun updateList() {
        // Only raises the counter ChatBody reads; the redraw happens on the next composition.
        listVersion.intValue++
    }

    /** The last item of the list shows (or the list is empty). */
    fun isScrolledToLastItem(): Boolean {
        // Before the body has composed there is no layout to check, so it counts as being at the
        // end.
        val info = listState?.layoutInfo ?: return true
        val last = info.totalItemsCount - 1
        // With 10 items, last is 9: visible items ending at index 9 give true, ending at 7 give
        // false; an empty list gives last -1 and true.
        return last < 0 || (info.visibleItemsInfo.lastOrNull()?.index ?: -1) >= last
    }

    /** The list is at its end: nothing more to scroll to. */
    fun isPinnedToListEnd(): Boolean = listState?.canScrollForward != true

    /** Scrolls the list to its last item, once it has items. */
    fun scrollToLastItemIfNeed() {
        // Each call raises the counter that keys the scroll effect; the effect scrolls only if the
        // list has items when it runs.
        scrollRequest.intValue++
    }

    /**
     * Called after the messages load; a subclass can override it to scroll differently.
     */
    open fun scrollListToEnd() {
        scrollToLastItemIfNeed()
    }

    /** Runs [action] after the screen's pending layout. */
    fun post(action: () -> Unit) {
        // When the fragment has no view, the safe call skips it and action never runs.
        view?.post(action)
    }

    /** Messages that arrive are marked read while the screen is in front. */
    open fun shouldMarkMessagesRead(): Boolean = isResumed

    /**
     * Checked on the UI thread for every typing event before it reaches the indicator.
     */
    open fun shouldApplyTypingEvent(): Boolean = true

    /** The line of text under the composer rather than the indicator row in the list. */
    open fun shouldShowLegacyTypingIndicator(): Boolean = true

    /**
     * ChatBody remembers this on its first composition, so a later override value is not picked up
     * by the typing row.
     */
    open fun chatTypingModel(): ChatTypingModel = indicator.model

    /**
     * The base screen does not read this; it is for subclasses.
     */
    open fun chatRenderStyle(): ChatRenderStyle = ChatRenderStyle.DEFAULT

    /** The assistant's reply being streamed; only an assistant's chat has one. */
    open fun cohostStreamingReplyModel(): CohostStreamingReplyModel? = null

    /**
     * With null, assistant cards fall back to their message text in MessageRow.
     */
    open fun cohostCardActions(): CohostCardActions? = null

    /**
     * With null, the streamed reply shows its full text at once.
     */
    open fun cohostStreamRevealState(): CohostStreamRevealState? = null

    /** The id of a message kept hidden while its streamed text is revealed in its place. */
    open fun cohostSuppressedInteractionId(): State<Long?>? = null

    /**
     * A no-op unless a subclass reacts to taps on a message.
     */
    open fun onChatMessageClickHandler(newConversation: Conversation) = Unit

    /**
     * A no-op unless a subclass reacts to long presses on a message.
     */
    open fun onChatMessageLongClickHandler(conversation: Conversation) = Unit

    /** What shows while the chat has no messages. */
    @Composable
    open fun EmptyChatState() = Unit

    /**
     * The listener is removed first, so no further message is posted to the destroyed fragment.
     */
    override fun onDestroy() {
        Conversations.removeMessageListener(messageListener)
        if (::conversation.isInitialized) conversation.unregisterReceiver()
        super.onDestroy()
    }

    @Composable
    private fun ChatBody() {
        // Read only to subscribe, so updateList recomposes this body.
        listVersion.intValue
        // Stored on each composition so that code outside Compose sees the current state.
        val state = rememberLazyListState().also { listState = it }
        // Remembered, so chatTypingModel is called once for this composition.
        val typing = remember { chatTypingModel() }
        val streaming = cohostStreamingReplyModel()
        // Reading .value subscribes the body, so changing the hidden id recomposes it.
        val suppressed = cohostSuppressedInteractionId()?.value
        val streamId = streaming?.currentStreamId
        // The hidden message is left out, so it is neither drawn nor counted.
        val messages = conversation.messageList.filter { it.messageData.id != suppressed }
        // The stream row shows while streaming is active and either the stream is the hidden
        // message or its message has not arrived. With stream id 42 and no message 42, the stream
        // shows; once 42 arrives and nothing is hidden, the stream gives way to the message.
        val showsStream = streaming != null && streaming.isActive &&
            (suppressed == streamId || conversation.messageList.none { it.messageData.id == streamId })
        val showsTypingRow = typing.isShowing && !shouldShowLegacyTypingIndicator()
        // Must match the items LazyColumn emits, since the scroll target is itemCount - 1.
        val itemCount = messages.size + (if (showsStream) 1 else 0) + (if (showsTypingRow) 1 else 0)
        val request = scrollRequest.intValue
        // Keyed only on the request number, so it runs once per request; request 0 and an empty
        // list do nothing.
        LaunchedEffect(request) { if (request > 0 && itemCount > 0) state.scrollToItem(itemCount - 1) }
        Column(Modifier.fillMaxSize().background(MNTheme.colors.background)) {
            // The empty state replaces the list only when there is no message, stream or typing
            // row to show.
            if (messages.isEmpty() && !showsStream && !showsTypingRow) {
                Box(Modifier.weight(1f).fillMaxWidth()) { EmptyChatState() }
            } else {
                LazyColumn(Modifier.weight(1f).fillMaxWidth().testTag("ChatMessages"), state = state) {
                    // Keyed by message id, so ids must be unique in the list; onMessage keeps them
                    // unique by replacing by id.
                    items(messages, key = { it.messageData.id }) { MessageRow(it) }
                    // showsStream is only true when streaming is not null, which the !! relies on.
                    if (showsStream) item(key = "stream") { StreamingReply(streaming!!) }
                    if (showsTypingRow) item(key = "typing") { TypingRow(typing) }
                }
            }
            // Starters show only while no message is drawn, counted after the hidden one is
            // removed.
            if (messages.isEmpty() && starters.isNotEmpty()) Suggestions(starters)
        }
    }

    @Composable
    private fun MessageRow(item: Conversation) {
        val message = item.messageData
        val type = message.toChatMessageTypeModel()
        // Flat rendering uses the screen's fill, so rows do not stand out as blocks.
        val fill = if (shouldRenderAsFlat()) MNTheme.colors.background else MNTheme.colors.surface
        Column(
            Modifier.fillMaxWidth()
                .combinedClickable(onClick = { onChatMessageClickHandler(item) }, onLongClick = { onChatMessageLongClickHandler(item) })
                .background(fill)
                .padding(horizontal = MNTheme.spaces.spacing200, vertical = MNTheme.spaces.spacing100),
        ) {
            // System messages have no author line.
            if (type !is ChatMessageTypeModel.SystemMessage) AuthorName(message)
            // A card is made only for an assistant card message, and only when
            // ToolApprovalCard.from returns one.
            val card = (type as? ChatMessageTypeModel.CohostCardMessage)?.let { ToolApprovalCard.from(it.card) }
            val actions = cohostCardActions()
            // Both a card and the actions are needed; otherwise the message is shown as text
            // below.
            if (card != null && actions != null) {
                if (message.htmlText.isNotBlank()) {
                    TextComponent(
                        model = TextModel(text = MNString.fromString(message.htmlText), textColor = MNTheme.colors.textPrimary),
                        style = MNTheme.typography.body,
                    )
                }
                ToolApprovalCardComponent(card, actions)
            } else {
                // A message made here before the server has it carries no type yet: its text shows.
                val text = if (message.type == null && message.htmlText.isNotBlank()) MNString.fromString(message.htmlText)
                else ChatConversationFragment.messageText(type)
                TextComponent(
                    model = TextModel(text = text, textColor = MNTheme.colors.textPrimary),
                    style = MNTheme.typography.body,
                )
            }
        }
    }

    @Composable
    private fun AuthorName(message: ChatMessageData) {
        // Trim removes the space left by an empty name part: "Ann" and "" give "Ann", not "Ann ".
        TextComponent(
            model = TextModel(
                text = MNString.fromString("${message.user.firstName} ${message.user.lastName}".trim()),
                textColor = MNTheme.colors.textSecondary,
            ),
            style = MNTheme.typography.labelMediumBold,
        )
    }

    /** The streamed reply, revealed a step at a time while its reveal state has more to show. */
    @Composable
    private fun StreamingReply(streaming: CohostStreamingReplyModel) {
        val reveal = cohostStreamRevealState()
        // Restarts when the reveal state, the stream id or the text changes, so new text continues
        // the reveal.
        LaunchedEffect(reveal, streaming.currentStreamId, streaming.text) {
            // Steps until revealStep returns false, waiting the interval between steps; with no
            // reveal state the loop ends at once.
            while (reveal?.revealStep() == true) delay(CohostStreamRevealState.REVEAL_INTERVAL_MS)
        }
        Column(
            Modifier.fillMaxWidth().testTag("CohostStreamingReply")
                .padding(horizontal = MNTheme.spaces.spacing200, vertical = MNTheme.spaces.spacing100),
        ) {
            // Falls back to the whole streamed text when there is no reveal state.
            TextComponent(
                model = TextModel(text = MNString.fromString(reveal?.visibleText ?: streaming.text), textColor = MNTheme.colors.textPrimary),
                style = MNTheme.typography.body,
            )
        }
    }

    @Composable
    private fun TypingRow(typing: ChatTypingModel) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = MNTheme.spaces.spacing200, vertical = MNTheme.spaces.spacing100),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is a fixed drawable; indicatorLeadingIcon only decides whether it shows.
            if (typing.indicatorLeadingIcon != null) {
                // The animation's placeholder: the leading dot of the indicator.
                IconComponent(IconModel(R.drawable.cohost_logo_unfilled, MNTheme.colors.iconMuted, MNString.EMPTY, null), Modifier.size(16.dp))
            }
            // An override text from the typing model replaces the default "typing" string.
            TextComponent(
                model = TextModel(
                    text = typing.activityTextOverride ?: MNString.fromStringRes(R.string.chat_typing),
                    textColor = MNTheme.colors.textSecondary,
                ),
                style = MNTheme.typography.body,
                modifier = Modifier.padding(start = MNTheme.spaces.spacing100),
            )
        }
    }

    @Composable
    private fun Suggestions(items: List<ChatSuggestionItemData>) {
        // Remembered, so the same actions object is kept across recompositions.
        val actions = remember {
            object : ChatSuggestionActions {
                override fun onSuggestionSelected(model: ChatSuggestionChipModel, onFailed: () -> Unit) =
                    sendSuggestion(model.message) {
                        // Only the label is logged; the chip's own onFailed then runs.
                        Timber.w("Suggestion not sent: %s", model.label)
                        onFailed()
                    }
            }
        }
        // Each starter becomes a chip that carries its label, the message it sends and whether it
        // is recommended.
        ChatSuggestionsRow(ChatSuggestionsModel(items.map { ChatSuggestionChipModel(it.label, it.message, it.recommended) }, actions))
    }

    companion object
}
