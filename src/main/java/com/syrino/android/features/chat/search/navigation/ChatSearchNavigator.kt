package com.syrino.android.features.chat.search.navigation

import com.syrino.android.app.navigation.commands.NavigateToChat
import com.syrino.android.app.navigation.commands.NavigateToErrorScreen
import com.syrino.android.app.navigation.commands.NavigationCommand
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.ConversationType
import com.syrino.android.features.chat.data.ScrollToMessageTarget
import com.syrino.android.features.chat.search.models.ChatSearchConversation
import com.syrino.android.features.chat.search.models.ChatSearchMessage
import timber.log.Timber
import unnamed.NavigationCommandHandler

/**
 * Opens the conversation behind a chat search hit, optionally scrolling to the matched message.
 */
class ChatSearchNavigator(
	private val fetchConversation: suspend (
		conversationId: Long,
		scrollToMessage: ScrollToMessageTarget?,
		onSuccess: (conversation: Conversation) -> Unit,
		onError: (CommandError) -> Unit
	) -> Unit = ::fetchConversationWithRetry,
	private val send: (NavigationCommand) -> Unit = NavigationCommandHandler::handle,
) {
	/**
	 * onError covers both a failed fetch and a fetched conversation that chat can't open; by
	 * default either case shows the error screen.
	 */
	suspend fun openConversation(
		hit: ChatSearchConversation,
		onError: (CommandError) -> Unit = { error ->
			NavigationCommandHandler.handle(NavigateToErrorScreen(error))
		},
	) {
		// No scroll target is passed, so the chat opens without jumping to a specific message.
		fetchConversation(
			hit.id,
			null,
			{ conversation -> navigateToConversation(conversation, onError) },
			onError,
		)
	}

	suspend fun openMessage(
		hit: ChatSearchMessage,
		onError: (CommandError) -> Unit = { error ->
			NavigationCommandHandler.handle(NavigateToErrorScreen(error))
		},
	) {
		// This fetches the root conversation, not the message itself; the scroll target then
		// points at the hit inside it, with its reply parent when it has one.
		fetchConversation(
			hit.rootConversation.id,
			// -1 means the matched message has no reply parent
			ScrollToMessageTarget(hit.id, hit.replyToId ?: -1L),
			{ conversation -> navigateToConversation(conversation, onError) },
			onError,
		)
	}

	/**
	 * Opens threads, private chats and flex spaces in chat. Live spaces and conversations without
	 * a type can't be opened from search and are reported through [onError] as a generic error.
	 */
	private fun navigateToConversation(conversation: Conversation, onError: (CommandError) -> Unit) =
		when (conversation.type) {
			ConversationType.LIVE_SPACE, null -> {
				Timber.w("Chat search cannot open a conversation of type %s", conversation.type)
				onError(CommandError.genericError())
			}
			ConversationType.FLEX_SPACE -> {
				send(NavigateToChat(conversation, false))
			}
			ConversationType.PRIVATE -> {
				send(NavigateToChat(conversation, false))
			}
			ConversationType.CONVERSATION_THREAD -> {
				// Only threads pass the extra true flag; flex spaces and private chats use the
				// two-argument form.
				send(NavigateToChat(conversation, false, true))
			}
		}
}
