/*
 * Adapts conversation-page mapping into a one-argument function: the mapper bound as the receiver
 * turns each chat search query result into a conversation page.
 */
package unnamed

import com.syrino.android.features.chat.search.sources.ChatSearchMapper
import com.syrino.graphql.generated.ChatSearchConversationsQuery

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference to [ChatSearchMapper.toConversationPage].
 */
class ChatConversationPageFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function1<ChatSearchConversationsQuery.Data, Any?> {
    /**
     * The receiver given to the constructor must be a ChatSearchMapper; any other receiver fails
     * the cast with ClassCastException on each call.
     */
    override fun invoke(data: ChatSearchConversationsQuery.Data): Any? =
        (receiver as ChatSearchMapper).toConversationPage(data)
}
