package com.syrino.android.data.contracts

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Loads the pages of a list in one direction with [loader], one load at a time. [hasMore] and
 * [isLoading] are Compose state, so lists that read them recompose as pages arrive.
 */
class PageLoadStrategy(private val loader: suspend () -> PageLoadResult) {

    /** False once a load reported that no page follows; [clear] makes it true again. */
    var hasMore by mutableStateOf(true)

    var isLoading by mutableStateOf(false)
        private set

    /** The last load failed: the list shows no loading row until [fetchMore] is asked again. */
    var lastError: Any? by mutableStateOf(null)
        private set

    // Counts resets, so that a page asked for before a reset is not taken as the end of the new list.
    private var generation = 0

    /** Loads the next page unless there is none or one is loading. */
    suspend fun fetchMore(): PageLoadResult {
        if (!hasMore || isLoading) return PageLoadResult.NoOp
        val started = generation
        isLoading = true
        lastError = null
        val result = try {
            loader()
        } finally {
            if (started == generation) isLoading = false
        }
        if (started != generation) return PageLoadResult.NoOp
        when (result) {
            is PageLoadResult.Success -> hasMore = result.canPaginate
            is PageLoadResult.Error -> lastError = result.error
            PageLoadResult.NoOp -> Unit
        }
        return result
    }

    /** Starts over: the list was emptied and its pages load again from the first. */
    fun clear() {
        generation++
        isLoading = false
        lastError = null
        hasMore = true
    }
}
