package com.syrino.android.features.chat.component.detail

import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.content.shared.data.DraftChat
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A chat's composer: the draft it edits, the hint, which attachments it offers, and what a tap on
 * send does with the draft. It is busy while a send is under way.
 */
class ChatComposerModel(internal val draftSource: () -> DraftChat) : BaseComponentModel<ChatComposerModel>() {

    var hintText: MNString = MNString.EMPTY
        private set

    var supportsImageAttachments = false
        private set
    var supportsGifAttachments = false
        private set
    var supportsFileAttachments = false
        private set
    var supportsVideoAttachments = false
        private set
    var supportsVoiceNotes = false
        private set

    internal var onCommit: ((DraftChat) -> Unit)? = null

    fun setHintText(text: MNString) {
        hintText = text
    }

    fun setSupportImageAttachments(supported: Boolean) {
        supportsImageAttachments = supported
    }

    fun setSupportGifAttachments(supported: Boolean) {
        supportsGifAttachments = supported
    }

    fun setSupportFileAttachments(supported: Boolean) {
        supportsFileAttachments = supported
    }

    fun setSupportVideoAttachments(supported: Boolean) {
        supportsVideoAttachments = supported
    }

    fun setSupportVoiceNotes(supported: Boolean) {
        supportsVoiceNotes = supported
    }

    /** Runs with the draft when send is tapped on a draft with text; replaces any earlier listener. */
    fun setOnCommitClickListener(listener: (DraftChat) -> Unit) {
        onCommit = listener
    }
}
