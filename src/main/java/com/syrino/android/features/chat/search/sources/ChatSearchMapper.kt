/*
 * Turns chat-search GraphQL responses into the chat models and pages used by search. Each page
 * function walks the response nodes, skips nodes lacking the expected hit, maps the rest, drops
 * hits that fail mapping, and keeps only the first hit per id while copying the server's cursor
 * and next-page flag unchanged. Message mapping reuses conversation mapping for the root
 * conversation, so a conversation that fails mapping also removes the messages under it. Each drop
 * is logged with Timber rather than thrown.
 */
package com.syrino.android.features.chat.search.sources

import com.syrino.android.features.chat.search.highlight.MessageSearchSnippetBuilder
import com.syrino.android.features.chat.search.highlight.SearchHighlightMarkup
import com.syrino.android.features.chat.search.models.ChatSearchAuthor
import com.syrino.android.features.chat.search.models.ChatSearchConversation
import com.syrino.android.features.chat.search.models.ChatSearchConversationKind
import com.syrino.android.features.chat.search.models.ChatSearchMessage
import com.syrino.android.features.chat.search.models.ChatSearchPage
import com.syrino.graphql.generated.ChatSearchConversationsQuery
import com.syrino.graphql.generated.ChatSearchMessagesQuery
import com.syrino.graphql.generated.fragment.ChatSearchConversationCore
import com.syrino.graphql.generated.fragment.ChatSearchMessageHitCore
import com.syrino.graphql.generated.fragment.UserCore
import timber.log.Timber
import unnamed.LinkPreview
import unnamed.ReplyTarget

/** Maps the generated chat-search GraphQL types to the chat-owned models. */
internal object ChatSearchMapper {

	fun toConversationPage(
		data: ChatSearchConversationsQuery.Data
	): ChatSearchPage<ChatSearchConversation> {
		val search = data.network.search
		// Deduplication runs after mapping, so a page can hold fewer nodes than the server sent;
		// paging still follows the server cursor, and an id repeated on a later page is not
		// filtered here.
		val conversations = search.nodes.mapNotNull { node ->
			val hit = node.onConversationSearchHit ?: run {
				Timber.e("Skipping chat search node of unexpected type ${node.__typename}")
				return@mapNotNull null
			}
			mapConversation(hit.conversation.chatSearchConversationCore)
		}.distinctBy { it.id }

		return ChatSearchPage(
			nodes = conversations,
			endCursor = search.pageInfo.endCursor,
			hasNextPage = search.pageInfo.hasNextPage,
		)
	}

	fun toMessagePage(data: ChatSearchMessagesQuery.Data): ChatSearchPage<ChatSearchMessage> {
		val search = data.network.search
		// Same flow as conversations, but each hit is read from the message hit fragment on the
		// node.
		val messages = search.nodes.mapNotNull { node ->
			val hit = node.chatSearchMessageHitCore ?: run {
				Timber.e("Skipping chat search node of unexpected type ${node.__typename}")
				return@mapNotNull null
			}
			mapMessage(hit)
		}.distinctBy { it.id }

		return ChatSearchPage(
			nodes = messages,
			endCursor = search.pageInfo.endCursor,
			hasNextPage = search.pageInfo.hasNextPage,
		)
	}

	/**
	 * Only a numeric resourceId yields an id: "42" becomes 42, while a null or "abc" resourceId
	 * drops the conversation.
	 */
	private fun mapConversation(core: ChatSearchConversationCore): ChatSearchConversation? {
		val resourceIdRaw = core.onDatabaseRecord?.resourceId
		val id = resourceIdRaw?.toLongOrNull()
		if (id == null) {
			Timber.e("Dropping chat search conversation with non-numeric resourceId: " +
				resourceIdRaw)
			return null
		}

		// Typenames outside the three handled ones drop the conversation; a DirectMessage counts
		// as a group only when isGroup is exactly true, so a null isGroup falls back to a
		// one-to-one chat.
		val kind = when (core.__typename) {
			"Space" -> ChatSearchConversationKind.SPACE
			"ConversationThread" -> ChatSearchConversationKind.THREAD
			"DirectMessage" -> {
				// isGroup distinguishes a group chat from a 1:1 DM.
				if (core.onDirectMessage?.isGroup == true) {
					ChatSearchConversationKind.GROUP_DIRECT_MESSAGE
				} else {
					ChatSearchConversationKind.DIRECT_MESSAGE
				}
			}
			else -> null
		}
		if (kind == null) {
			Timber.e("Dropping chat search conversation $id of unexpected type " +
				core.__typename)
			return null
		}

		// A null title becomes an empty string rather than dropping the conversation.
		return ChatSearchConversation(
			id = id,
			title = core.title.orEmpty(),
			avatarUrls = core.avatarUrls,
			kind = kind,
		)
	}

	private fun mapMessage(hit: ChatSearchMessageHitCore): ChatSearchMessage? {
		val messageCore = hit.message
		val id = messageCore.onDatabaseRecord?.resourceId?.toLongOrNull()
		if (id == null) {
			Timber.e("Dropping chat search message with non-numeric resourceId: " +
				messageCore.onDatabaseRecord?.resourceId)
			return null
		}

		// replyTo/embeddedLink live on different concrete message types; the chat message
		// variant is read first, then the private message one.
		val replyTo = messageCore.onChatMessage?.replyTo?.let {
			ReplyTarget(
				resourceId = it.resourceId,
				threadTitle = it.threadTitle,
				author = it.member?.userCore,
			)
		} ?: messageCore.onPrivateMessage?.replyTo?.let {
			ReplyTarget(
				resourceId = it.resourceId,
				threadTitle = it.threadTitle,
				author = it.member?.userCore,
			)
		}

		// A missing reply leaves replyToId null, but a reply whose id is not numeric drops the
		// whole message instead of silently losing the link; a reply id of "17" gives 17.
		val replyToId = replyTo?.resourceId?.toLongOrNull()
		if (replyTo != null && replyToId == null) {
			Timber.e("Dropping chat search message $id with non-numeric reply parent id: " +
				replyTo.resourceId)
			return null
		}

		// A message whose root conversation fails the same checks is dropped; mapConversation has
		// already logged the reason.
		val conversation = mapConversation(hit.rootConversation.chatSearchConversationCore)
		if (conversation == null) return null

		val embeddedLink = messageCore.onChatMessage?.embeddedLink?.let {
			LinkPreview(title = it.title, description = it.description)
		} ?: messageCore.onPrivateMessage?.embeddedLink?.let {
			LinkPreview(title = it.title, description = it.description)
		}

		// Null filenames and transcripts are skipped before building; a null result from the
		// builder means there is nothing to display, so the message is dropped.
		val snippet = MessageSearchSnippetBuilder.build(
			bodyHtml = messageCore.textHtml,
			attachmentFilenames = messageCore.assets
				.orEmpty()
				.mapNotNull { it.originalFilename },
			audioTranscript = messageCore.assets
				.orEmpty()
				.mapNotNull { it.transcript?.text }
				.let { transcripts ->
					// Prefer the transcript that contains a match; otherwise fall back to
					// the first one.
					transcripts.find { transcript ->
						SearchHighlightMarkup.hasMatch(transcript)
					} ?: transcripts.firstOrNull()
				},
			linkTitle = embeddedLink?.title,
			linkDescription = embeddedLink?.description,
		) ?: run {
			Timber.w("Dropping chat search message $id with nothing to show")
			return null
		}

		return ChatSearchMessage(
			id = id,
			replyToId = replyToId,
			replyToThreadTitle = replyTo?.threadTitle,
			replyToAuthor = replyTo?.author?.toSearchAuthor(),
			createdAt = messageCore.createdAt,
			author = messageCore.member?.userCore?.toSearchAuthor(),
			snippet = snippet,
			rootConversation = conversation,
		)
	}

	/**
	 * A missing name becomes an empty string; firstName and avatarUrl stay nullable.
	 */
	private fun UserCore.toSearchAuthor(): ChatSearchAuthor =
		ChatSearchAuthor(name = name.orEmpty(), firstName = firstName, avatarUrl = avatarUrl)
}
