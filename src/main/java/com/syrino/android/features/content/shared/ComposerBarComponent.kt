package com.syrino.android.features.content.shared

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.doAfterTextChanged
import com.syrino.android.databinding.ComponentComposerBarBinding
import com.syrino.android.extensions.visible
import com.syrino.android.features.media.data.LocalFileInfo
import com.syrino.android.ui.components.todo.base.BaseComponent
import unnamed.ComposerBarClickListener

/**
 * The bar under a post where a comment is written: the text field and its commit button, the
 * attachments tray (media, photo, file, GIF, voice note) behind its toggle, and the context above
 * the field showing the draft's attachment with a close button. Each button's tap is a
 * [ComposerBarClickListener] of its action.
 */
class ComposerBarComponent(model: ComposerBarModel) : BaseComponent<ComposerBarModel, ComposerBarComponent>(model) {

    private var binding: ComponentComposerBarBinding? = null

    /** Whether the attachments tray is open. */
    var hasCommentsActive = false

    fun binding(): ComponentComposerBarBinding = checkNotNull(binding) { "The composer bar has no view yet" }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val created = ComponentComposerBarBinding.inflate(inflater, parent, false)
        binding = created
        with(created) {
            listOf(commitButton, attachmentsToggle, attachMedia, attachPhoto, attachFile, attachGif, attachVoiceNote, contextClose)
                .forEachIndexed { action, button -> button.setOnClickListener(ComposerBarClickListener(this@ComposerBarComponent, action.toByte())) }
            inputEdit.doAfterTextChanged { updateCommitState() }
        }
        return created.root
    }

    override fun onPopulate() {
        updateCommitState()
        updateAttachmentState()
        updateLayout()
    }

    /** Takes the field's text into the model; the commit button works while there is a comment to send and no send runs. */
    fun updateCommitState() {
        val binding = binding()
        model.text = binding.inputEdit.text.toString()
        binding.commitButton.isEnabled = !model.isBusy && (model.text.isNotBlank() || model.draft.attachment != null)
    }

    fun setAttachmentsTrayOpen(open: Boolean) {
        hasCommentsActive = open
        binding().attachmentsTray.visible(open)
    }

    /** Marks [panel], the tray button of the draft's attachment, as the selected one; null selects none. */
    fun selectAttachmentPanel(panel: View?) {
        with(binding()) { listOf(attachMedia, attachPhoto, attachFile, attachGif).forEach { it.isSelected = it === panel } }
    }

    /** Shows the draft's attachment: its name in the context above the field, its button selected. */
    fun updateAttachmentState() {
        val binding = binding()
        val attachment = model.draft.attachment
        binding.contextLayout.visible(attachment != null)
        binding.contextText.text = when (attachment) {
            is String -> Uri.parse(attachment).lastPathSegment
            is LocalFileInfo -> attachment.uri?.lastPathSegment
            else -> null
        }
        selectAttachmentPanel(when (model.draft.attachmentType) {
            2 -> if (attachment is String) binding.attachGif else binding.attachPhoto
            3 -> binding.attachFile
            4 -> binding.attachMedia
            else -> null
        })
    }

    /** Shows the attachments tray while open, the attachment buttons the host gives pickers for, and the tray's toggle when there is one. */
    fun updateLayout() {
        with(binding()) {
            attachmentsTray.visible(hasCommentsActive)
            attachMedia.visible(model.onMediaClick != null)
            attachPhoto.visible(model.onPhotoClick != null)
            attachFile.visible(model.onFileClick != null)
            attachGif.visible(model.onGifClick != null)
            attachVoiceNote.visible(model.onVoiceNoteClick != null)
            attachmentsToggle.visible(listOf(attachMedia, attachPhoto, attachFile, attachGif, attachVoiceNote).any { it.visibility == View.VISIBLE })
        }
    }

    /** Puts the cursor in the text field and raises the keyboard. */
    fun focus() {
        val edit = binding().inputEdit
        edit.requestFocus()
        edit.context.getSystemService(InputMethodManager::class.java)?.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Takes the cursor out of the text field and lowers the keyboard. */
    fun clearFocus() {
        val edit = binding().inputEdit
        edit.clearFocus()
        edit.context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(edit.windowToken, 0)
    }

    /** Empties the text field and the draft once the comment was sent. */
    fun clear() {
        binding().inputEdit.text.clear()
        model.draft.clear()
    }
}
