package com.syrino.android.features.content.shared

import com.syrino.android.app.analytics.AnalyticsContext
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.content.shared.data.DraftComment
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The state of a composer bar: the text written and its [draft] (the attachment), and whether what
 * was sent is still on its way (the bar takes no new commit until markIdle). [onCommitClick] hears
 * each commit. The host gives the pickers of the attachment buttons (a button shows once its picker
 * is set): each runs with this model and what takes the picked attachment.
 */
class ComposerBarModel(private val onCommitClick: MNConsumer<ComposerBarModel>) : BaseComponentModel<ComposerBarModel>() {

    var text: String = ""

    val draft: DraftComment = DraftComment.open(DraftComment.draftRepositoryKey).also { it.onChange = MNAction { markDirty() } }

    /** Where the bar shows, for the analytics of what its buttons open. */
    var analyticsContext = AnalyticsContext()

    /** Hears the number a control of the bar reports; set by the bar's host. */
    lateinit var integerConsumer: MNConsumer<Int>

    var onFileClick: MNBiConsumer<in ComposerBarModel, in MNConsumer<Any?>>? = null
    var onMediaClick: MNBiConsumer<in ComposerBarModel, in MNConsumer<Any?>>? = null
    var onGifClick: MNBiConsumer<in ComposerBarModel, in MNConsumer<Any?>>? = null
    var onPhotoClick: MNBiConsumer<in ComposerBarModel, in MNConsumer<Any?>>? = null

    /** The host's voice-note recorder, run once the microphone may be used; its button shows once set. */
    var onVoiceNoteClick: MNAction? = null

    /** The commit button was tapped: hands the comment on unless it is empty or a send is running. */
    fun signalOnCommitClick() {
        if (isBusy || (text.isBlank() && draft.attachment == null)) return
        markBusy()
        onCommitClick.accept(this)
    }

    /** The context's close button: the draft's attachment goes, unless a send is running (false: nothing changes). */
    fun signalOnCancelClick(): Boolean {
        if (isBusy) return false
        draft.clear()
        return true
    }
}
