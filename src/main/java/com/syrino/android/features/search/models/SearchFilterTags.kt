package com.syrino.android.features.search.models

import java.util.Collections
import java.util.WeakHashMap

private val filterTagIdsByModel = Collections.synchronizedMap(WeakHashMap<SearchResultsPageableModel, LongArray>())

/**
 * The spaces (tags) a search is narrowed to, none for no narrowing. Kept beside the results model,
 * which holds no field for them, for as long as the model lives.
 */
var SearchResultsPageableModel.filterTagIds: LongArray
    get() = filterTagIdsByModel[this] ?: LongArray(0)
    set(value) {
        filterTagIdsByModel[this] = value
    }
