package unnamed

import timber.log.Timber

/** Reports a `when` that met a value none of its branches expected; the caller goes on with its fallback. */
object FallbackAssertion {
    @JvmStatic
    fun unmatchedBranch() {
        Timber.e(IllegalStateException("No branch matched"), "Unmatched branch")
    }
}
