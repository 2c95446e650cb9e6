/*
 * Checks that chat JSON models deserialize through JsonConverter, and how
 * ConversationData.updateFromRealtime applies realtime messages. The unread count rises for new
 * messages but not for system events. The last message follows every payload flagged true, and a
 * payload flagged false changes neither.
 */
package com.syrino.android.data.json.chat

import com.syrino.android.features.chat.data.ChatMessagePayload
import com.syrino.android.features.chat.data.ConversationType
import com.syrino.android.presenters.utils.JsonConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ChatPayloadsTest {

    @Test
    fun aConversationReadsItsJsonAndCountsNewMessagesButNotSystemOnes() {
        val conversation = JsonConverter.deserializeInto(
            """{"id": 200, "title": "Makers Lounge", "type": "conversation_thread", "unread_message_count": 1,
               "last_message_at": "2024-05-01T09:00:00Z", "parent_message": {"id": 302, "text": "Our printer"}}""",
            ConversationData::class.java,
        )!!
        assertEquals(ConversationType.CONVERSATION_THREAD, conversation.type)
        // The ISO-8601 timestamp converted to Unix seconds.
        assertEquals(1714554000L, conversation.getLastMessageEpoch())
        assertEquals("Our printer", conversation.parentMessage.htmlText)

        // The count starts at 1; this new message raises it to 2, the system event leaves it at 2
        // but becomes the last message, and the false payload leaves both as they are.
        conversation.updateFromRealtime(ChatMessagePayload(true, ChatMessageData(id = 1, createdAt = "2024-05-02T09:00:00Z")))
        conversation.updateFromRealtime(ChatMessagePayload(true, ChatMessageData(id = 2, systemEventKind = "member_left")))
        conversation.updateFromRealtime(ChatMessagePayload(false, ChatMessageData(id = 3)))

        assertEquals(2, conversation.unreadMessageCount)
        assertEquals(2L, conversation.lastMessage.id)
    }

    @Test
    fun deletedMessagesAndSuggestionsReadTheirJson() {
        // A payload with only an id does not count as empty.
        assertFalse(JsonConverter.deserializeInto("""{"id": 5}""", ChatMessageDeletedData::class.java)!!.isEmpty)
        val suggestion = JsonConverter.deserializeInto("""{"label": "Hi", "message": "", "recommended": true}""", ChatSuggestionItemData::class.java)!!
        assertTrue(suggestion.recommended)
        // isEmpty holds even though a label is set and recommended is true; of the fields given,
        // only message is blank.
        assertTrue(suggestion.isEmpty)
    }
}
