package unnamed

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Two-parameter function that always returns 1.
 */
object AlwaysOneFunction : Lambda<Int>(2), Function2<Any, Any, Int> {

    /**
     * Both arguments are ignored, and the result is 1 for every pair.
     */
    override fun invoke(v1: Any, v2: Any): Int = 1

}
