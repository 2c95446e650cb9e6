package unnamed

import timber.log.Timber

/** Reports states that should never happen; the app logs them and carries on. */
object DebugLogger {
    @JvmStatic
    fun checkFailed(message: String) = Timber.e(message)

    @JvmStatic
    fun fail(message: String) = Timber.e(message)

    // course
    @JvmStatic
    fun logError(message: String) = Timber.e(message)

    // library copies
    @JvmStatic
    fun report(message: String) = Timber.e(message)
}
