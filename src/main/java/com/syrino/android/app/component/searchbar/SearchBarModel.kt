package com.syrino.android.app.component.searchbar

import androidx.annotation.StringRes
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.searchbar.style.DefaultSearchBarStyle
import com.syrino.android.app.component.searchbar.style.SearchBarStyle
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A search field for [SearchBarComponent]: the hint, the typed term, its style, and the listener
 * told of each new term.
 */
class SearchBarModel : BaseComponentModel<SearchBarModel>() {

    var searchHint: MNString = MNString.EMPTY
        private set

    /** The term in the field; setting it shows it there without telling the listener. */
    var searchTerm: String = ""
        @JvmSynthetic set

    /** The field takes focus (and the keyboard) when it shows. */
    var showWithFocus = false
        private set

    var style: SearchBarStyle = DefaultSearchBarStyle()
        private set

    /** Told of every term the user types or clears. */
    var onNewSearchTermListener: MNConsumer<String>? = null
        private set

    fun setSearchHint(hint: MNString): SearchBarModel = apply { searchHint = hint }

    fun setSearchHint(@StringRes hint: Int): SearchBarModel = setSearchHint(MNString.fromStringRes(hint))

    fun setSearchTerm(term: String): SearchBarModel = apply {
        searchTerm = term
        markDirty()
    }

    fun setShowWithFocus(focus: Boolean): SearchBarModel = apply { showWithFocus = focus }

    fun setStyle(style: SearchBarStyle): SearchBarModel = apply { this.style = style }

    fun setOnNewSearchTermListener(listener: MNConsumer<String>?): SearchBarModel = apply { onNewSearchTermListener = listener }

    // live: a back arrow that closes the search
    /** A back arrow shows before the field. */
    var showBackArrow = false
        private set

    /** The back arrow shows even while no term is typed; else only once there is one. */
    var showBackArrowWhileEmpty = false
        private set

    var onBackArrowClickListener: MNAction? = null
        private set

    fun setShowBackArrow(show: Boolean): SearchBarModel = apply { showBackArrow = show }

    fun setShowBackArrowWhileEmpty(show: Boolean): SearchBarModel = apply { showBackArrowWhileEmpty = show }

    fun setOnBackArrowClickListener(listener: MNAction?): SearchBarModel = apply { onBackArrowClickListener = listener }

    /** The user changed the term: keeps it and tells the listener. */
    internal fun onTermEdited(term: String) {
        if (term == searchTerm) return
        searchTerm = term
        onNewSearchTermListener?.accept(term)
    }

    companion object {
        /** A search bar drawn in [style]. */
        @JvmStatic
        fun create(style: SearchBarStyle): SearchBarModel = SearchBarModel().setStyle(style)
    }
}
