/*
 * Suspend function returning the logical negation of its boolean argument.
 */
package unnamed

class NegateBooleanSuspendLambda : suspend (Boolean) -> Boolean {
    override suspend fun invoke(value: Boolean): Boolean {
        return !value
    }
}
