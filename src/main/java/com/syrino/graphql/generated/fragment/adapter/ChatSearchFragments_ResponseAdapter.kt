/*
 * Builds the chat search fragment classes from response objects already read into maps and lists.
 * chatSearchMessageHitCore builds the message part and calls chatSearchConversationCore for the
 * root conversation; member, userCore and the obj helper read the nested objects both need. Which
 * inline-fragment parts are filled is decided by __typename alone, through databaseRecords and
 * exact type names. Required fields are read with non-null casts, which throw when the value is
 * missing or null.
 */
package com.syrino.graphql.generated.fragment.adapter

import com.syrino.graphql.generated.fragment.ChatSearchConversationCore
import com.syrino.graphql.generated.fragment.ChatSearchMessageHitCore
import com.syrino.graphql.generated.fragment.UserCore

/**
 * Builds the chat search fragments from a response object read with readAny. A fragment or inline
 * fragment on a type is present only when the object's __typename is that type or implements it.
 */
internal object ChatSearchFragments_ResponseAdapter {

    /**
     * Types taken as DatabaseRecord: any __typename outside this set gets a null onDatabaseRecord
     * even when the map holds a resourceId.
     */
    private val databaseRecords = setOf("Space", "ConversationThread", "DirectMessage", "ChatMessage", "PrivateMessage")

    fun userCore(map: Map<String, Any?>) = UserCore(
        name = map["name"] as String?,
        firstName = map["firstName"] as String?,
        avatarUrl = map["avatarUrl"] as String?,
    )

    fun chatSearchConversationCore(map: Map<String, Any?>): ChatSearchConversationCore {
        val typename = map["__typename"] as String
        // A missing or null avatarUrls becomes an empty list; a non-string entry throws
        // ClassCastException.
        return ChatSearchConversationCore(
            __typename = typename,
            title = map["title"] as String?,
            avatarUrls = (map["avatarUrls"] as List<*>?).orEmpty().map { it as String },
            onDatabaseRecord = if (typename in databaseRecords) {
                ChatSearchConversationCore.OnDatabaseRecord(map["resourceId"] as String)
            } else null,
            onDirectMessage = if (typename == "DirectMessage") {
                ChatSearchConversationCore.OnDirectMessage(map["isGroup"] as Boolean)
            } else null,
        )
    }

    /**
     * For a message whose __typename is ChatMessage, onDatabaseRecord and onChatMessage are built
     * and onPrivateMessage is null; PrivateMessage mirrors this. Any other type leaves both of
     * those null and gets onDatabaseRecord only if it is in databaseRecords.
     */
    fun chatSearchMessageHitCore(map: Map<String, Any?>): ChatSearchMessageHitCore {
        val message = map.obj("message")!!
        val typename = message["__typename"] as String
        val root = map.obj("rootConversation")!!
        return ChatSearchMessageHitCore(
            message = ChatSearchMessageHitCore.Message(
                __typename = typename,
                textHtml = message["textHtml"] as String?,
                createdAt = message["createdAt"] as String,
                member = message.obj("member")?.let(::member),
                assets = (message["assets"] as List<*>?)?.map { asset ->
                    @Suppress("UNCHECKED_CAST")
                    asset as Map<String, Any?>
                    // Each asset must be an object; unlike avatarUrls, a missing assets list stays
                    // null instead of becoming empty.
                    ChatSearchMessageHitCore.Asset(
                        originalFilename = asset["originalFilename"] as String?,
                        transcript = asset.obj("transcript")?.let { ChatSearchMessageHitCore.Transcript(it["text"] as String?) },
                    )
                },
                onDatabaseRecord = if (typename in databaseRecords) {
                    ChatSearchMessageHitCore.OnDatabaseRecord(message["resourceId"] as String)
                } else null,
                onChatMessage = if (typename == "ChatMessage") {
                    ChatSearchMessageHitCore.OnChatMessage(
                        replyTo = message.obj("replyTo")?.let {
                            // replyTo needs a resourceId when present; threadTitle and member may
                            // be missing.
                            ChatSearchMessageHitCore.ReplyTo(it["resourceId"] as String, it["threadTitle"] as String?, it.obj("member")?.let(::member))
                        },
                        embeddedLink = message.obj("embeddedLink")?.let {
                            ChatSearchMessageHitCore.EmbeddedLink(it["title"] as String?, it["description"] as String?)
                        },
                    )
                } else null,
                onPrivateMessage = if (typename == "PrivateMessage") {
                    ChatSearchMessageHitCore.OnPrivateMessage(
                        replyTo = message.obj("replyTo")?.let {
                            ChatSearchMessageHitCore.ReplyTo1(it["resourceId"] as String, it["threadTitle"] as String?, it.obj("member")?.let(::member))
                        },
                        embeddedLink = message.obj("embeddedLink")?.let {
                            ChatSearchMessageHitCore.EmbeddedLink1(it["title"] as String?, it["description"] as String?)
                        },
                    )
                } else null,
            ),
            rootConversation = ChatSearchMessageHitCore.RootConversation(
                __typename = root["__typename"] as String,
                chatSearchConversationCore = chatSearchConversationCore(root),
            ),
        )
    }

    /**
     * __typename is required here; the user fields come from userCore and may be null.
     */
    private fun member(map: Map<String, Any?>) =
        ChatSearchMessageHitCore.Member(map["__typename"] as String, userCore(map))

    /**
     * Returns the nested object under name, or null when the key is missing or null; a value that
     * is not a map throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    fun Map<String, Any?>.obj(name: String): Map<String, Any?>? = this[name] as Map<String, Any?>?
}
