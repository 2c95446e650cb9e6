package com.syrino.android.features.profile.components

import android.util.Patterns
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A personal link being edited: the web address its text resolves to (empty until the text reads as one). */
class LinkEditModel : BaseComponentModel<LinkEditModel>() {

    var resolvedLink: String = ""
        private set

    val hasResolvedLink: Boolean
        get() = resolvedLink.isNotEmpty()

    /** The link was refused (by the server); shown on the field until it is edited again. */
    var hasError = false

    /** Takes the typed [text]: a web address resolves (https:// added when no scheme is given), anything else doesn't. */
    fun resolve(text: String) {
        val trimmed = text.trim()
        resolvedLink = when {
            !Patterns.WEB_URL.matcher(trimmed).matches() -> ""
            "://" in trimmed -> trimmed
            else -> "https://$trimmed"
        }
        hasError = false
        markDirty()
    }
}
