package unnamed

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.content.shared.ComposerBarComponent

/**
 * An attachment button's pick, once the draft was checked (ComposerBarClickListener): kinds 4-5 the
 * file button, 6-7 media, 8-9 GIF, 10-11 photo; the even kind when the draft held an attachment of
 * that type, which the picked one replaces. The host's picker for the button runs with the bar's
 * model and takes the picked attachment into the draft.
 */
class ComposerBarCallback(private val component: ComposerBarComponent, private val kind: Byte) : MNAction {

    override fun runThrows() {
        val model = component.model
        val (picker, type) = when (kind.toInt()) {
            4, 5 -> model.onFileClick to 3
            6, 7 -> model.onMediaClick to 4
            8, 9 -> model.onGifClick to 2
            else -> model.onPhotoClick to 2
        }
        picker?.accept(model, MNConsumer { picked -> model.draft.setAttachment(type, picked) })
    }
}
