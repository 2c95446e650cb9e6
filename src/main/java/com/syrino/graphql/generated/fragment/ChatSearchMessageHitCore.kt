/*
 * Holds one message hit of chat search: the message with its author, assets and type-specific
 * parts, and the conversation it belongs to. The ChatMessage and PrivateMessage parts share one
 * field shape but use separate classes, ReplyTo with EmbeddedLink and ReplyTo1 with EmbeddedLink1,
 * so code handling replies has to cover both. ChatSearchFragments_ResponseAdapter fills these
 * classes from an untyped response map.
 */
package com.syrino.graphql.generated.fragment

import com.apollographql.apollo.api.Fragment

/** A message hit of chat search: the message (a ChatMessage or PrivateMessage) and its root conversation. */
data class ChatSearchMessageHitCore(
    val message: Message,
    val rootConversation: RootConversation,
) : Fragment.Data {

    /**
     * member and assets may be null; the adapter keeps a missing assets list as null rather than
     * empty.
     */
    data class Message(
        val __typename: String,
        val textHtml: String?,
        val createdAt: String,
        val member: Member?,
        val assets: List<Asset>?,
        val onDatabaseRecord: OnDatabaseRecord?,
        val onChatMessage: OnChatMessage?,
        val onPrivateMessage: OnPrivateMessage?,
    )

    data class Member(
        val __typename: String,
        val userCore: UserCore,
    )

    data class Asset(
        val originalFilename: String?,
        val transcript: Transcript?,
    )

    data class Transcript(
        val text: String?,
    )

    data class OnDatabaseRecord(
        val resourceId: String,
    )

    data class OnChatMessage(
        val replyTo: ReplyTo?,
        val embeddedLink: EmbeddedLink?,
    )

    data class ReplyTo(
        val resourceId: String,
        val threadTitle: String?,
        val member: Member?,
    )

    data class EmbeddedLink(
        val title: String?,
        val description: String?,
    )

    data class OnPrivateMessage(
        val replyTo: ReplyTo1?,
        val embeddedLink: EmbeddedLink1?,
    )

    data class ReplyTo1(
        val resourceId: String,
        val threadTitle: String?,
        val member: Member?,
    )

    data class EmbeddedLink1(
        val title: String?,
        val description: String?,
    )

    data class RootConversation(
        val __typename: String,
        val chatSearchConversationCore: ChatSearchConversationCore,
    )

    companion object {
        private const val MESSAGE_FIELDS = "__typename textHtml createdAt member { __typename ...UserCore } " +
            "assets { originalFilename transcript { text } }"
        /**
         * Used in both the ChatMessage and PrivateMessage inline fragments, so both ask for
         * exactly the same reply and link fields.
         */
        private const val REPLY_FIELDS = "replyTo { resourceId threadTitle member { __typename ...UserCore } } " +
            "embeddedLink { title description }"

        /**
         * The text spreads UserCore and ChatSearchConversationCore, so a document using it must
         * also carry those two definitions.
         */
        const val FRAGMENT_DEFINITION: String =
            "fragment ChatSearchMessageHitCore on MessageSearchHit { message { $MESSAGE_FIELDS " +
                "... on DatabaseRecord { resourceId } ... on ChatMessage { $REPLY_FIELDS } " +
                "... on PrivateMessage { $REPLY_FIELDS } } " +
                "rootConversation { __typename ...ChatSearchConversationCore } }"
    }
}
