package unnamed

import timber.log.Timber

/** Reports a branch that a `when` over a closed set of values was never meant to reach. */
object FallbackAssertion {
    @JvmStatic
    fun unmatchedBranch() {
        Timber.e(IllegalStateException("Unmatched branch"))
    }
}
