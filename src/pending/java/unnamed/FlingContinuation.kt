/*
 * Resuming delegates to the owner's performFling with null and 0.0f and returns its result.
 */
package unnamed

class FlingContinuation(val owner: PagerScrollHolder) {
    suspend fun resume(): Any? {
        return owner.performFling(null, 0.0f)
    }
}
