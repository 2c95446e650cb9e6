package com.syrino.android.features.content.composer.component

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.content.shared.data.DraftQuickPost
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The composer's text and the draft it writes to. Typing a word after "@" or "#" opens the
 * mentions or hashtags tray ([onToggleMentions], [onToggleHashtags] hear true), anything else closes it.
 */
class ComposerComponentModel(val draftPost: DraftQuickPost) : BaseComponentModel<ComposerComponentModel>() {
    var onToggleMentions: MNConsumer<Boolean>? = null
    var onToggleHashtags: MNConsumer<Boolean>? = null

    private var trigger: Char? = null

    /** The text changed to [text] (the cursor at its end). */
    fun onTextChanged(text: String) {
        draftPost.content = text
        val word = text.substringAfterLast(' ').substringAfterLast('\n')
        val newTrigger = word.firstOrNull()?.takeIf { it == '@' || it == '#' }
        draftPost.suggestionsQuery.keywords = if (newTrigger != null) word.drop(1) else ""
        if (trigger != null && trigger != newTrigger) toggle(trigger!!, false)
        trigger = newTrigger
        newTrigger?.let { toggle(it, true) }
    }

    /** The text with the word being typed replaced by [insert] and a space. */
    fun complete(insert: String): String {
        val text = draftPost.content
        val start = text.length - draftPost.suggestionsQuery.keywords.length - 1
        return text.substring(0, start.coerceAtLeast(0)) + insert + " "
    }

    private fun toggle(trigger: Char, show: Boolean) {
        (if (trigger == '@') onToggleMentions else onToggleHashtags)?.accept(show)
    }
}
