/*
 * Holds the conversation fields chat search shows; the adapter fills onDatabaseRecord and
 * onDirectMessage only when the inline fragments in FRAGMENT_DEFINITION match the __typename.
 */
package com.syrino.graphql.generated.fragment

import com.apollographql.apollo.api.Fragment

/** The fields a chat search shows of a conversation: a Space, ConversationThread or DirectMessage. */
data class ChatSearchConversationCore(
    val __typename: String,
    val title: String?,
    val avatarUrls: List<String>,
    val onDatabaseRecord: OnDatabaseRecord?,
    val onDirectMessage: OnDirectMessage?,
) : Fragment.Data {

    data class OnDatabaseRecord(
        val resourceId: String,
    )

    data class OnDirectMessage(
        val isGroup: Boolean,
    )

    companion object {
        /**
         * ChatSearchMessageHitCore spreads this fragment, so any document using that one needs
         * this definition as well.
         */
        const val FRAGMENT_DEFINITION: String =
            "fragment ChatSearchConversationCore on ChatConversation { __typename title avatarUrls " +
                "... on DatabaseRecord { resourceId } ... on DirectMessage { isGroup } }"
    }
}
