/*
 * Returns the shared DefaultBuiltIns instance of Kotlin reflection each time it is invoked.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.DefaultBuiltIns

object DefaultBuiltInsProvider : Function0<Any> {
    override operator fun invoke(): Any {
        return DefaultBuiltIns.Instance
    }
}
