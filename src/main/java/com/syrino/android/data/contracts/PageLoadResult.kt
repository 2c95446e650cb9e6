package com.syrino.android.data.contracts

/** How one attempt to load a page of a list ended. */
sealed class PageLoadResult {
    /** The page came: [count] items were added; [canPaginate] is false once no page follows. */
    class Success(val count: Int, val canPaginate: Boolean) : PageLoadResult()

    /** The page could not be loaded: [error] says why (a CommandError or a Throwable). */
    class Error(val error: Any?) : PageLoadResult()

    /** Nothing was asked for: the list had no more pages, or a load was already running. */
    object NoOp : PageLoadResult()
}
