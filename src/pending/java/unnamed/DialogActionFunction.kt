/*
 * Packs three zero-argument actions into one class, picked by tag, each casting three captured
 * values. Tag 0 launches an image download in the dialog model's scope, and tag 1 toggles voice
 * note playback. Any other tag runs a window area operation and returns its result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.window.area.WindowAreaControllerImpl
import com.syrino.android.features.audio.AudioPlaybackManager
import com.syrino.android.features.audio.AudioPlaybackState
import com.syrino.android.features.audio.compose.VoiceNoteTranscriptPopup
import com.syrino.android.models.utils.images.ImageDownloadFormat
import com.syrino.android.ui.dialogs.compose.ImageViewerImageModel
import com.syrino.android.ui.dialogs.compose.ViewImageGalleryDialogModel
import kotlinx.coroutines.launch

// One of several actions, chosen by tag, over three captured values.
class DialogActionFunction(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val tag: Byte
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (tag.toInt()) {
            0 -> {
                val viewImageGalleryDialogModel = first as ViewImageGalleryDialogModel
                val imageViewerImageModel = second as ImageViewerImageModel
                val imageDownloadFormat = third as ImageDownloadFormat
                val imageUrl = imageViewerImageModel.imageUrl
                // Launching in viewModelScope ties the download to the dialog model's lifetime.
                // Only the image url and the format go to the download.
                viewImageGalleryDialogModel.viewModelScope.launch(
                    block = ImageDownloadLambda(imageUrl, imageDownloadFormat, null)
                )
                return Unit
            }
            1 -> {
                val audioPlaybackManager = first as AudioPlaybackManager
                val voiceNoteTranscriptPopup = second as VoiceNoteTranscriptPopup
                val audioPlaybackState = third as State<*>
                // Reads the playback state when the action runs, so the same action pauses while
                // playing and plays otherwise, both on the popup's attachment source.
                if ((audioPlaybackState.value as AudioPlaybackState).isPlaying) {
                    audioPlaybackManager.pause(voiceNoteTranscriptPopup.viewModel.audioAttachment.source)
                } else {
                    audioPlaybackManager.play(voiceNoteTranscriptPopup.viewModel.audioAttachment.source)
                }

                return Unit
            }
            else -> {
                return WindowAreaOperation.perform(
                    first as WindowAreaControllerImpl,
                    second as WindowAreaRequest,
                    third as WindowAreaListener
                )
            }
        }
    }
}
