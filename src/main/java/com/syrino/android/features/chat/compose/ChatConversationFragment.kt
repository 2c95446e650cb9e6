/*
 * Shows a conversation's messages in Compose. On create, the view model either takes the
 * Conversation passed to create or loads one by the id kept in the arguments. The screen then
 * draws the title and, from the model, an error, a spinner or the message list. The list scrolls
 * to the model's scroll index each time the open count changes, puts a thread's parent message
 * above the rest and highlights the conversation's scroll target. messageText turns each message
 * type into the text its row shows.
 */
package com.syrino.android.features.chat.compose

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.features.chat.compose.models.ChatConversationModel
import com.syrino.android.features.chat.compose.models.ChatMessageTypeModel
import com.syrino.android.features.chat.compose.models.ChatMessageTypeModel.Companion.toChatMessageTypeModel
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.media.attachments.link.LinkAttachment
import com.syrino.android.ui.compose.components.spinner.SpinnerComponent
import com.syrino.android.ui.compose.components.spinner.SpinnerSize
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel
import com.syrino.android.ui.compose.components.title.TitleComponent
import com.syrino.android.ui.compose.components.title.TitleModel
import com.syrino.android.ui.fragments.compose.BaseComposeFragment

/**
 * A conversation's chat: its messages, oldest first, opened at the conversation's scroll target (a
 * search hit, highlighted) or at the newest message. A thread shows the message it replies to on top.
 */
class ChatConversationFragment : BaseComposeFragment<ChatConversationModel>() {

    /**
     * The model is scoped to this fragment, so it and its conversation outlive configuration
     * changes, which the null check in onCreate relies on.
     */
    override val viewModel: ChatConversationModel by viewModels()

    /** The conversation handed over by [create]; the model takes it when the screen is created. */
    private var opening: Conversation? = null

    /**
     * Gives -1 when the arguments hold no id.
     */
    val conversationId: Long
        get() = getArgumentSafe(ARG_CONVERSATION_ID, -1L)

    private val isThread: Boolean
        get() = getArgumentSafe(ARG_IS_THREAD, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The handed-over conversation is used once and then cleared. A recreated fragment has
        // none, so it keeps the model's conversation if the model survived, or else loads by id.
        val conversation = opening
        opening = null
        when {
            conversation != null -> viewModel.open(conversation)
            viewModel.conversation == null -> viewModel.load(conversationId)
        }
    }

    @Composable
    override fun TitleComponentSlot() {
        TitleComponent(model = TitleModel(), content = {
            TextComponent(
                model = TextModel(
                    text = MNString.fromString(viewModel.conversation?.title),
                    textColor = MNTheme.colors.textPrimary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                ),
                style = MNTheme.typography.headingSmall,
            )
        })
    }

    @Composable
    override fun Screen(content: @Composable () -> Unit) = MNTheme {
        // The title alone, not the default scaffold: that fills the screen and leaves the messages no height.
        Column(Modifier.fillMaxSize().background(MNTheme.colors.background)) {
            TitleComponentSlot()
            val model = viewModel
            val error = model.error
            // An error takes precedence over everything. The spinner shows only while loading with
            // no messages, so a reload keeps the messages on screen.
            when {
                error != null -> ChatNotice(MNString.fromString(error.message))
                model.isLoading && model.messages.isEmpty() -> Box(Modifier.fillMaxWidth(), Alignment.Center) {
                    SpinnerComponent(SpinnerSize.SIZE_40, Modifier.padding(MNTheme.spaces.spacing400))
                }
                else -> Messages(model)
            }
        }
    }

    @Composable
    private fun Messages(model: ChatConversationModel) {
        // The parent message shows only on a thread, and only when it is not empty.
        val parent = model.conversation?.data?.parentMessage?.takeIf { isThread && !it.isEmpty }
        // The offset moves indexes past that parent row: with a parent, scroll index 4 scrolls to
        // list item 5.
        val offset = if (parent != null) 1 else 0
        val listState = rememberLazyListState()
        val target = model.conversation?.scrollToMessage?.messageId
        // The effect is keyed on openCount, so the scroll runs again each time that count changes
        // rather than on every recomposition. A negative index leaves the list where it is.
        LaunchedEffect(model.openCount) {
            val index = model.scrollIndex()
            if (index >= 0) listState.scrollToItem(index + offset)
        }
        LazyColumn(Modifier.fillMaxSize().testTag("ChatMessages"), state = listState) {
            if (parent != null) {
                item { MessageItem(parent, highlighted = false, Modifier.background(MNTheme.colors.fillSecondary)) }
            }
            // Keys are message ids, which must be unique in the list because LazyColumn rejects
            // duplicate keys. Keyed rows keep their state as messages are added.
            itemsIndexed(model.messages, key = { _, message -> message.id }) { _, message ->
                MessageItem(message, highlighted = message.id == target)
            }
        }
    }

    @Composable
    private fun MessageItem(message: ChatMessageData, highlighted: Boolean, modifier: Modifier = Modifier) {
        val fill = if (highlighted) MNTheme.colors.fillSelected else MNTheme.colors.background
        Column(
            modifier.fillMaxWidth().background(fill)
                .padding(horizontal = MNTheme.spaces.spacing200, vertical = MNTheme.spaces.spacing100),
        ) {
            val typeModel = message.toChatMessageTypeModel()
            // System messages show no sender line. The name is trimmed, so a blank last name
            // leaves no trailing space: "Ada" and "" give "Ada".
            if (typeModel !is ChatMessageTypeModel.SystemMessage) {
                TextComponent(
                    model = TextModel(
                        text = MNString.fromString("${message.user.firstName} ${message.user.lastName}".trim()),
                        textColor = MNTheme.colors.textPrimary,
                    ),
                    style = MNTheme.typography.labelMediumBold,
                )
            }
            // System text is secondary-colored, and every other message type uses the primary
            // color.
            TextComponent(
                model = TextModel(
                    text = messageText(typeModel),
                    textColor = if (typeModel is ChatMessageTypeModel.SystemMessage) MNTheme.colors.textSecondary
                    else MNTheme.colors.textPrimary,
                ),
                style = MNTheme.typography.body,
            )
        }
    }

    @Composable
    private fun ChatNotice(text: MNString) {
        TextComponent(
            model = TextModel(text = text, textColor = MNTheme.colors.textSecondary),
            style = MNTheme.typography.body,
            modifier = Modifier.padding(MNTheme.spaces.spacing200),
        )
    }

    companion object {
        private const val ARG_CONVERSATION_ID = "conversation_id"
        private const val ARG_IS_THREAD = "is_thread"

        /**
         * Only the id and the thread flag go in the arguments, which outlive the instance. The
         * Conversation itself rides on this instance and is gone if the system recreates the
         * fragment.
         */
        fun create(conversation: Conversation, isThread: Boolean): ChatConversationFragment =
            ChatConversationFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_CONVERSATION_ID, conversation.id)
                    putBoolean(ARG_IS_THREAD, isThread)
                }
                opening = conversation
            }

        /** What a message shows as text, by what it carries. */
        fun messageText(model: ChatMessageTypeModel?): MNString = when (model) {
            is ChatMessageTypeModel.TextMessage -> MNString.fromString(plain(model.htmlText))
            is ChatMessageTypeModel.SystemMessage -> MNString.fromString(plain(model.htmlText))
            is ChatMessageTypeModel.EmojiMessage -> MNString.fromString(model.emoji)
            is ChatMessageTypeModel.ImageMessage -> plain(model.htmlText).takeIf { it.isNotEmpty() }
                ?.let(MNString::fromString) ?: MNString.fromStringRes(R.string.chat_message_photo)
            is ChatMessageTypeModel.FileMessage -> MNString.fromString(model.fileName)
            is ChatMessageTypeModel.EmbeddedLinkMessage -> (model.attachment as? LinkAttachment)
                ?.let { MNString.fromString(it.title.ifBlank { it.url }) } ?: MNString.fromStringRes(R.string.chat_message_unsupported)
            is ChatMessageTypeModel.AudioMessage -> model.transcriptText?.let(MNString::fromString)
                ?: MNString.fromStringRes(R.string.chat_message_voice_note)
            is ChatMessageTypeModel.CohostCardMessage, is ChatMessageTypeModel.CohostArtifactMessage ->
                MNString.fromStringRes(R.string.chat_message_assistant_card)
            is ChatMessageTypeModel.UnknownMessage, null -> MNString.fromStringRes(R.string.chat_message_unsupported)
        }

        /**
         * Parses the HTML in compact mode and trims the result, so a body like "<p>Hi</p>" shows
         * as Hi with no surrounding line breaks. Text messages, system messages and image captions
         * go through this, and an image whose caption trims to empty shows the photo label
         * instead.
         */
        private fun plain(html: String): String = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim()
    }
}
