/*
 * Joins two lists and treats a null first list as empty, so null + [a] gives [a].
 */
package unnamed

object ListPlusLambda : Function2<List<Any?>?, List<Any?>, List<Any?>> {
    override fun invoke(
        lastVisibleItems: List<Any?>?,
        currentVisibleItems: List<Any?>,
    ): List<Any?> {
        return (lastVisibleItems ?: emptyList()) + currentVisibleItems
    }
}
