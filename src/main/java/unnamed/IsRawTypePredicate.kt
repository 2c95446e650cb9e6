/*
 * Predicate over unwrapped Kotlin reflection types that is true only for RawType instances.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.RawType
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

object IsRawTypePredicate : Function1<UnwrappedType, Boolean> {
    override fun invoke(type: UnwrappedType): Boolean = type is RawType
}
