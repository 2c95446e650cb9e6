package com.syrino.android.features.content.shared.data

import com.syrino.android.app.callbacks.MNAction

/**
 * A comment being written in a composer bar, besides its text: its one attachment (a GIF's URL or a
 * picked file) of the type the bar's buttons name (2 image, 3 file, 4 media) and whether a video's
 * captions show. The bar showing now keeps its draft under [draftRepositoryKey], where what opens
 * over the bar (the GIF picker) puts what it picks; [onChange] hears each change.
 */
class DraftComment {

    var attachment: Any? = null
        private set
    var attachmentType = 0
        private set
    private var captions = false
    var onChange: MNAction? = null

    val captionsEnabled: Boolean get() = captions

    fun setCaptionsEnabled(enabled: Boolean) {
        captions = enabled
    }

    /** Takes [value], of [type], in place of the attachment it held. */
    fun setAttachment(type: Int, value: Any?) {
        attachment = value
        attachmentType = type
        onChange?.run()
    }

    fun clear() {
        captions = false
        setAttachment(0, null)
    }

    /**
     * Before an attachment of [type] is picked: [onNone] runs when the draft holds none, [onSameType]
     * when it holds one of that type (the picked one replaces it), [onOtherType] otherwise.
     */
    fun checkAttachmentAssociatedToDraft(type: Int, onOtherType: MNAction, onSameType: MNAction, onNone: MNAction) =
        when {
            attachment == null -> onNone
            attachmentType == type -> onSameType
            else -> onOtherType
        }.run()

    companion object {
        val draftRepositoryKey = "draft_comment"
        private val drafts = HashMap<String, DraftComment>()

        /** A new draft, kept under [key] in place of an earlier one. */
        @JvmStatic
        fun open(key: String): DraftComment = DraftComment().also { drafts[key] = it }

        @JvmStatic
        fun forKey(key: String): DraftComment? = drafts[key]
    }
}
