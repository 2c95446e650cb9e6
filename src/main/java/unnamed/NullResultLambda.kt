/*
 * A zero-argument function whose every call returns null and has no other effect.
 */
package unnamed

class NullResultLambda : Function0<Any?> {
    override fun invoke(): Any? = null
}
