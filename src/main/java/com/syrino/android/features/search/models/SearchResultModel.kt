package com.syrino.android.features.search.models

import android.content.Context
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A search result row's content, for SearchResultComponent: what kind of result it is, its title,
 * a line under it, and the space it was found in (a badge), each worked out from the result.
 */
abstract class SearchResultModel<T : SearchResultModel<T>> : BaseComponentModel<T>() {
    abstract fun kind(context: Context): String
    abstract fun title(context: Context): String
    abstract fun subtitle(context: Context): String

    /** The name of the space the result was found in; null shows no badge. */
    open fun badge(): String? = null
}
