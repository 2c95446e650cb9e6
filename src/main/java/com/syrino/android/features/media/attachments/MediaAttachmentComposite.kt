package com.syrino.android.features.media.attachments

import com.syrino.android.app.callbacks.MNAction

/** An image or video attached to a post or a message; its model tells the listener of a tap. */
class MediaAttachmentComposite(val model: Model) {

    class Model(private val onClick: MNAction?) {
        fun signalClick() {
            onClick?.run()
        }
    }
}
