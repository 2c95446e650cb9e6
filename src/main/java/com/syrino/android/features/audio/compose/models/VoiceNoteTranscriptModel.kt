/*
 * Fetches one voice note's transcript as soon as the model is created and exposes it as a state
 * flow. The request is keyed by the last path segment of the note's source. Each server result is
 * turned into a displayable string: the transcript, a no-transcript message or a try-again
 * message.
 */
package com.syrino.android.features.audio.compose.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.CommandExecutor
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.audio.AudioAttachment
import com.syrino.android.features.profile.service.awaitResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** A voice note and its transcript, fetched from the server by the note's file name. */
class VoiceNoteTranscriptModel(val audioAttachment: AudioAttachment) : ViewModel() {

    /** The transcript, or what to say instead; null while it loads. */
    val transcript = MutableStateFlow<MNString?>(null)

    init {
        viewModelScope.launch {
            // Example: a source ending in `/notes/abc.m4a` asks for `abc.m4a`. A source with no
            // slash is sent whole.
            val name = audioAttachment.source.substringAfterLast('/')
            // A blank or missing text counts as no transcript, the same as a 404 below. Any other
            // failure shows the try-again message.
            transcript.value = when (val result = CommandExecutor.commandService.getVoiceNoteTranscript(name).awaitResult()) {
                is SimpleResult.Success -> result.data.text?.takeIf { it.isNotBlank() }?.let(MNString::fromString)
                    ?: MNString.fromStringRes(R.string.voice_note_transcript_none)
                // A note the server has no transcript for answers 404.
                is SimpleResult.Failure -> MNString.fromStringRes(
                    if (result.error.status == 404) R.string.voice_note_transcript_none else R.string.error_try_again,
                )
            }
        }
    }

    companion object {
        /**
         * The attachment reaches the constructor only through this factory.
         */
        fun createFactory(audioAttachment: AudioAttachment): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = VoiceNoteTranscriptModel(audioAttachment) as T
        }
    }
}
