/*
 * Copies the session scope's current RUM context, as a map, into the given map; every variant runs
 * the same code, and putAll overwrites existing keys.
 */
package unnamed

import com.datadog.android.rum.internal.domain.scope.RumSessionScope

class RumContextInjector(val scope: RumSessionScope, val variant: Byte) : (MutableMap<String, Any?>) -> Unit {

    override fun invoke(arg: MutableMap<String, Any?>) {
        when (variant.toInt()) {
            0 -> {
                // The context is read again on each call, so the map receives the values current
                // at that moment.
                arg.putAll(scope.getRumContext().toMap())
            }
            else -> {
                arg.putAll(scope.getRumContext().toMap())
            }
        }
    }
}
