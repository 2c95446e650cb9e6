/*
 * Shows a dialog with a voice note's transcript above a small player for the same note. The
 * attachment travels through the fragment arguments into a `VoiceNoteTranscriptModel`, which loads
 * the transcript. Playback runs on an `AudioPlaybackManager` that this dialog creates in
 * `onCreate` and releases in `onDestroy`. `DialogContent` registers the attachment with the
 * manager, collects the playback state for that source, and shows a spinner, a retry label or a
 * play/pause icon according to that state.
 */
package com.syrino.android.features.audio.compose

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.toPlaybackTime
import com.syrino.android.features.audio.AudioAttachment
import com.syrino.android.features.audio.AudioPlaybackManager
import com.syrino.android.features.audio.SimplePlaybackState
import com.syrino.android.features.audio.compose.models.VoiceNoteTranscriptModel
import com.syrino.android.ui.compose.components.icon.IconComponent
import com.syrino.android.ui.compose.components.icon.IconModel
import com.syrino.android.ui.compose.components.popups.PopupLayoutState
import com.syrino.android.ui.compose.components.spinner.SpinnerComponent
import com.syrino.android.ui.compose.components.spinner.SpinnerSize
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel
import com.syrino.android.ui.dialogs.compose.BaseSmallDialog

/** A voice note's transcript under a player of the note: play or pause, the clock, a retry when the download fails. */
class VoiceNoteTranscriptPopup : BaseSmallDialog(PopupLayoutState()) {

    /**
     * The factory reads the attachment back from the arguments on first access. If there is none
     * it throws, so the popup has to be built through `create`.
     */
    val viewModel: VoiceNoteTranscriptModel by viewModels {
        val audioAttachment = arguments?.let { BundleCompat.getSerializable(it, ARG_AUDIO_ATTACHMENT, AudioAttachment::class.java) }
        VoiceNoteTranscriptModel.createFactory(audioAttachment ?: error("AudioAttachment is required"))
    }

    /**
     * This is set in `onCreate` and released in `onDestroy`. Each popup owns its own manager,
     * built on the application context.
     */
    private lateinit var audioPlaybackManager: AudioPlaybackManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        audioPlaybackManager = AudioPlaybackManager(requireContext().applicationContext)
    }

    @Composable
    override fun DialogContent() {
        val source = viewModel.audioAttachment.source
        val transcript by viewModel.transcript.collectAsState()
        // State is collected for this note's source only, the same source the effect below
        // registers with the manager.
        val playback by audioPlaybackManager.getPlaybackStateFlow(source).collectAsState()
        // The effect is keyed on the source, so registration runs when the content first composes
        // and again only if the source changes, not on every recomposition.
        LaunchedEffect(source) { audioPlaybackManager.registerAudioAttachment(viewModel.audioAttachment) }
        Column(
            Modifier
                .padding(horizontal = MNTheme.spaces.spacing300)
                .fillMaxWidth()
                .clip(MNTheme.shapes.large)
                .background(MNTheme.colors.surface)
                .padding(MNTheme.spaces.spacing300)
                .testTag(TRANSCRIPT_TAG),
            verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing100),
        ) {
            TextComponent(TextModel(MNString.fromStringRes(R.string.voice_note_transcript)), MNTheme.typography.headingSmall)
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing100)) {
                // LOADING shows a spinner and ERROR shows a retry label that asks the manager to
                // download again. IDLE, PLAYING and PAUSED show the play/pause icon.
                when (playback.state) {
                    SimplePlaybackState.LOADING -> SpinnerComponent(SpinnerSize.SIZE_24)
                    SimplePlaybackState.ERROR -> TextComponent(
                        TextModel(MNString.fromStringRes(R.string.voice_note_retry), textColor = MNTheme.colors.theme),
                        MNTheme.typography.labelMedium,
                        onClick = { audioPlaybackManager.retryDownload(viewModel.audioAttachment) },
                    )
                    else -> IconComponent(
                        IconModel(
                            resId = if (playback.isPlaying) R.drawable.pause_filled else R.drawable.play_filled,
                            tint = MNTheme.colors.iconTheme,
                            contentDescription = MNString.fromStringRes(if (playback.isPlaying) R.string.pause else R.string.play_voice_note),
                            onClick = {
                                // A toggle: a playing note pauses, any other state plays it.
                                if (playback.isPlaying) audioPlaybackManager.pause(source) else audioPlaybackManager.play(source)
                            },
                        ),
                    )
                }
                // The clock formats the state's position and duration, both in ms, with
                // `toPlaybackTime`.
                TextComponent(
                    TextModel(
                        MNString.fromString("${playback.position.toPlaybackTime()} / ${playback.duration.toPlaybackTime()}"),
                        textColor = MNTheme.colors.textSecondary,
                    ),
                    MNTheme.typography.labelMedium,
                )
            }
            // Until the model's first result arrives the transcript is null and a spinner takes
            // its place. After that it holds either the transcript or the model's fallback
            // message.
            transcript?.let { TextComponent(TextModel(it), MNTheme.typography.body) } ?: SpinnerComponent(SpinnerSize.SIZE_24)
        }
    }

    /**
     * Releases the manager created in `onCreate`.
     */
    override fun onDestroy() {
        super.onDestroy()
        audioPlaybackManager.release()
    }

    companion object {
        const val TRANSCRIPT_TAG = "voice_note_transcript"
        private const val ARG_AUDIO_ATTACHMENT = "audio_attachment"

        /** A popup of [attachment]'s transcript. */
        @JvmStatic
        fun create(attachment: AudioAttachment) = VoiceNoteTranscriptPopup().apply {
            // The attachment is Serializable, so it goes into the arguments whole. The
            // `viewModels` factory reads it back from there, also after the fragment is recreated.
            arguments = Bundle().apply { putSerializable(ARG_AUDIO_ATTACHMENT, attachment) }
        }
    }
}
