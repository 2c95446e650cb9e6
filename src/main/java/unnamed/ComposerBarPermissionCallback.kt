package unnamed

import com.syrino.android.features.content.shared.ComposerBarComponent

/**
 * Runs once a device permission the composer bar asked for is granted. Kind 2, the one kind made,
 * follows the microphone: the host's voice-note recorder starts.
 */
class ComposerBarPermissionCallback(private val component: ComposerBarComponent, @Suppress("UNUSED_PARAMETER") kind: Byte) : () -> Unit {

    override fun invoke() {
        component.model.onVoiceNoteClick?.run()
    }
}
