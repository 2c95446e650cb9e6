package com.syrino.android.features.cohost.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.syrino.android.data.json.chat.CohostMessageStreamData

/**
 * The cohost reply being streamed: its text so far, gathered from the stream's frames. A frame of
 * another stream starts a new reply. The reply is sealed once its last frame came, and ends when
 * its canonical message is shown in its place.
 */
class CohostStreamingReplyModel {

    /** The stream's id, which is also the id its canonical message will have; null before any frame. */
    var currentStreamId: Long? by mutableStateOf(null)
        private set

    var text: String by mutableStateOf("")
        private set

    /** The last frame of the stream came. */
    var isSealed: Boolean by mutableStateOf(false)
        private set

    /** A reply is streaming or still shown from its stream. */
    var isActive: Boolean by mutableStateOf(false)
        private set

    fun onFrame(data: CohostMessageStreamData) {
        if (data.streamId != currentStreamId) {
            currentStreamId = data.streamId
            text = ""
            isSealed = false
        }
        // Frames after the last one are late copies: the text is complete.
        if (isSealed) return
        text += data.delta
        isSealed = data.done
        isActive = true
    }

    /** The canonical message [messageId] arrived: the reply of that stream is no longer shown from it. */
    fun sealOnCanonical(messageId: Long) {
        if (messageId != currentStreamId) return
        isSealed = true
        isActive = false
    }
}
