/*
 * Checks how toChatMessageTypeModel picks a model for a ChatMessageData built directly in code,
 * with no JSON or server. The cases cover the precedence of a chat card over an artifact and of a
 * system event over the message type. They also cover links without previews, types that map to
 * UnknownMessage, and how an audio message truncates its duration, caps its waveform and falls
 * back when parts are blank.
 */
package com.syrino.android.features.chat.compose

import com.syrino.android.data.constants.ChatMessageType
import com.syrino.android.data.json.PersonThinData
import com.syrino.android.data.json.chat.ChatAudioAssetData
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.data.json.chat.ChatTranscriptData
import com.syrino.android.data.json.chat.SystemEventKind
import com.syrino.android.features.chat.compose.models.ChatMessageTypeModel
import com.syrino.android.features.chat.compose.models.ChatMessageTypeModel.Companion.toChatMessageTypeModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ChatMessageTypeModelTest {

    @Test
    fun aCardWinsOverAnArtifactAndASystemEventOverTheType() {
        val both = ChatMessageData(id = 1, type = ChatMessageType.TEXT, chatCard = "{\"c\":1}", artifact = "{\"a\":1}")
        assertTrue(both.toChatMessageTypeModel() is ChatMessageTypeModel.CohostCardMessage)
        // With the card blanked, the artifact decides the model.
        assertTrue(both.copy(chatCard = "").toChatMessageTypeModel() is ChatMessageTypeModel.CohostArtifactMessage)

        // The IMAGE type is ignored because a system event kind is set, and the newline in the
        // text becomes a br tag.
        val joined = ChatMessageData(id = 2, type = ChatMessageType.IMAGE, htmlText = "Ben joined\nthe lounge", systemEventKind = "member_joined")
        assertEquals(
            ChatMessageTypeModel.SystemMessage("Ben joined<br>the lounge", SystemEventKind.MEMBER_JOINED),
            joined.toChatMessageTypeModel(),
        )
    }

    @Test
    fun linksWithoutPreviewsAreTextAndUntypedOrVideoMessagesAreUnknown() {
        // A LINK message with no preview data becomes a text message that still handles link
        // clicks.
        val link = ChatMessageData(id = 3, type = ChatMessageType.LINK, htmlText = "see https://a.example").toChatMessageTypeModel()
        assertNotNull((link as ChatMessageTypeModel.TextMessage).onLinkClicked)
        assertTrue(ChatMessageData(id = 4).toChatMessageTypeModel() is ChatMessageTypeModel.UnknownMessage)
        // VIDEO maps to UnknownMessage, the same as a message with no type.
        assertTrue(ChatMessageData(id = 5, type = ChatMessageType.VIDEO).toChatMessageTypeModel() is ChatMessageTypeModel.UnknownMessage)
    }

    @Test
    fun aVoiceNoteTruncatesItsDurationCapsItsWaveformAndFallsBackForBlankParts() {
        val note = ChatMessageData(
            id = 6, type = ChatMessageType.AUDIO, link = "https://files.example/fallback.m4a",
            user = PersonThinData(firstName = " ", lastName = "Ortiz"),
            audioAsset = ChatAudioAssetData(assetUrl = "", durationSeconds = 2.5009f, waveform = List(1500) { 0.5f },
                transcript = ChatTranscriptData("  ")),
        ).toChatMessageTypeModel() as ChatMessageTypeModel.AudioMessage

        // A blank asset URL falls back to the message's link.
        assertEquals("https://files.example/fallback.m4a", note.audioUrl)
        // 2.5009 s times 1000 is 2500.9, which is truncated to 2500 ms rather than rounded.
        assertEquals(2500L, note.durationMs)
        // The 1500 waveform samples are capped at 1000.
        assertEquals(1000, note.waveformData!!.size)
        // A transcript of only spaces becomes null.
        assertEquals(null, note.transcriptText)
        // A blank first name falls back to the last name.
        assertEquals("Ortiz", note.senderFirstName)
        // The numeric id 6 becomes the string message id.
        assertEquals("6", note.messageId)
    }
}
