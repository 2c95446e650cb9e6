/*
 * Holds one view's loading start time, total loading time and first-load and finished flags.
 */
package unnamed

internal data class ViewLoadingInfo(
    var loadingStart: Long?,
    var loadingTime: Long = 0L,
    var firstTimeLoading: Boolean = true,
    var finishedLoadingOnce: Boolean = false,
)
