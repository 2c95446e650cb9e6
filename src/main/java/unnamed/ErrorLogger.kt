package unnamed

import timber.log.Timber

/** Reports errors that the library copies catch and carry on from. */
object ErrorLogger {
    @JvmStatic
    fun report(error: Throwable) = Timber.e(error)
}
