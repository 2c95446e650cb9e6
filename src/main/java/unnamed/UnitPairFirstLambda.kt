/*
 * Two-argument function object over Unit values that returns its first argument.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object UnitPairFirstLambda : Lambda<Unit>(2), Function2<Unit, Unit, Unit> {
    override fun invoke(p1: Unit, p2: Unit): Unit = p1
}
